package com.fenlazo.ring.gateway.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a successful authentication: the tokens and whether the user signs in
 * for the first time.
 */
public class AuthResponse {
  @SerializedName("accessToken")
  public String accessToken = null;
  @SerializedName("refreshToken")
  public String refreshToken = null;
  @SerializedName("firstSeen")
  public Boolean firstSeen = null;

  public String getAccessToken() {
    return accessToken;
  }

  public String getRefreshToken() {
    return refreshToken;
  }

  public Boolean getFirstSeen() {
    return firstSeen;
  }
}
