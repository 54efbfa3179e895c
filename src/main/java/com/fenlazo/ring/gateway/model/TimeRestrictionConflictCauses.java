/*
 * Carries two refusal flags, each read through its getter. The fields are boxed Booleans that stay
 * null when their key is absent, so unboxing one without a check throws.
 */
package com.fenlazo.ring.gateway.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of why a time restriction was refused.
 */
public class TimeRestrictionConflictCauses {
  @SerializedName("duplicateTimeRestriction")
  public Boolean duplicateTimeRestriction = null;
  @SerializedName("limitReached")
  public Boolean limitReached = null;

  public Boolean getDuplicateTimeRestriction() {
    return duplicateTimeRestriction;
  }

  public Boolean getLimitReached() {
    return limitReached;
  }
}
