package com.fenlazo.ring.gateway.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the body of POST v1/vzw/signup/conflicts/resolution.
 */
public class VzwSignupConflictResolutionRequest {
  @SerializedName("resolutionAccepted")
  public Boolean resolutionAccepted = null;

  public void setResolutionAccepted(Boolean resolutionAccepted) {
    this.resolutionAccepted = resolutionAccepted;
  }
}
