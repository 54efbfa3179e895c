package com.fenlazo.ring.gateway.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the body of POST v1/tokens/refresh.
 */
public class RefreshTokenRequest {
  @SerializedName("refreshToken")
  public String refreshToken = null;

  public RefreshTokenRequest refreshToken(String refreshToken) {
    this.refreshToken = refreshToken;
    return this;
  }
}
