package com.fenlazo.ring.gateway.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the plan chosen at sign-up.
 */
public class VzwAccountType {
  @SerializedName("basic")
  public Boolean basic = null;
  @SerializedName("premium")
  public Boolean premium = null;
}
