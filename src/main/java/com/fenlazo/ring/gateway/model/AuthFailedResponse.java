package com.fenlazo.ring.gateway.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the error body of a refused authentication (401).
 */
public class AuthFailedResponse {
  @SerializedName("cause")
  public AuthFailedCauses cause = null;

  public AuthFailedCauses getCause() {
    return cause;
  }
}
