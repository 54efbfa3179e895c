package com.fenlazo.ring.gateway.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of PUT v1/me/push-token: the push token this device gets the user's pushes with.
 */
public class PushTokenRequest {
  @SerializedName("token")
  public String token;

  @SerializedName("os")
  public ClientOs os;

  public PushTokenRequest(String token, ClientOs os) {
    this.token = token;
    this.os = os;
  }
}
