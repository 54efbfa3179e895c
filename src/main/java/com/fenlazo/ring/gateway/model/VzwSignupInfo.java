package com.fenlazo.ring.gateway.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of GET v1/vzw/signup/info: the account owner's line, the lines that may join
 * the family and the terms still to accept.
 */
public class VzwSignupInfo {
  @SerializedName("ownerMdn")
  public String ownerMdn = null;
  @SerializedName("potentialChildren")
  public List<String> potentialChildren = null;
  @SerializedName("potentialAdmins")
  public List<String> potentialAdmins = null;
  @SerializedName("pendingTos")
  public List<String> pendingTos = null;
  @SerializedName("eligibleForSignup")
  public Boolean eligibleForSignup = null;
  @SerializedName("usePairingVariantFlow")
  public Boolean usePairingVariantFlow = null;
  @SerializedName("useSelectAPlanVariantFlow")
  public Boolean useSelectAPlanVariantFlow = null;
  @SerializedName("enableFreeBasicTrialPromo")
  public Boolean enableFreeBasicTrialPromo = null;
}
