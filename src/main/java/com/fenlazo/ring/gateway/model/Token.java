package com.fenlazo.ring.gateway.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of an access and refresh token pair. A 402 answer to authenticate carries it in
 * its error body.
 */
public class Token {
  @SerializedName("accessToken")
  public String accessToken = null;
  @SerializedName("refreshToken")
  public String refreshToken = null;

  public String getAccessToken() {
    return accessToken;
  }

  public String getRefreshToken() {
    return refreshToken;
  }

  public void setAccessToken(String accessToken) {
    this.accessToken = accessToken;
  }

  public void setRefreshToken(String refreshToken) {
    this.refreshToken = refreshToken;
  }
}
