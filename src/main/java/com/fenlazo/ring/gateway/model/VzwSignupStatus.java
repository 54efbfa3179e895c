package com.fenlazo.ring.gateway.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of GET v1/vzw/signup/status. Once completed, a successful sign-up carries the
 * permanent tokens; a failed one names its reason, and a conflict describes the lines to change.
 */
public class VzwSignupStatus {
  @SerializedName("completed")
  public Boolean completed = null;
  @SerializedName("successful")
  public Boolean successful = null;
  @SerializedName("permanentToken")
  public Token permanentToken = null;
  @SerializedName("failureReason")
  public String failureReason = null;
  @SerializedName("activationConflictDescription")
  public VzwActivationConflictDescription activationConflictDescription = null;
}
