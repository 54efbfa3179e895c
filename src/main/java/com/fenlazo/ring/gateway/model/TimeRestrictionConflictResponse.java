package com.fenlazo.ring.gateway.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the error body of a refused time restriction (409).
 */
public class TimeRestrictionConflictResponse {
  @SerializedName("cause")
  public TimeRestrictionConflictCauses cause = null;

  public TimeRestrictionConflictCauses getCause() {
    return cause;
  }
}
