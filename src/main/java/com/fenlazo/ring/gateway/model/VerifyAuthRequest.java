package com.fenlazo.ring.gateway.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the body of POST v1/auth/verify, which checks credentials without
 * handing out tokens.
 */
public class VerifyAuthRequest {
  @SerializedName("usernamePasswordAuth")
  public UsernamePasswordAuth usernamePasswordAuth = null;

  public VerifyAuthRequest usernamePasswordAuth(UsernamePasswordAuth usernamePasswordAuth) {
    this.usernamePasswordAuth = usernamePasswordAuth;
    return this;
  }
}
