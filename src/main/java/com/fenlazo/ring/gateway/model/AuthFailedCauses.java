package com.fenlazo.ring.gateway.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of why an authentication was refused.
 */
public class AuthFailedCauses {
  @SerializedName("locked")
  public Boolean locked = null;
  @SerializedName("suspended")
  public Boolean suspended = null;

  public Boolean getLocked() {
    return locked;
  }

  public Boolean getSuspended() {
    return suspended;
  }
}
