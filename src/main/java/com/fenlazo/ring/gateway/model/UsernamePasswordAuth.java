package com.fenlazo.ring.gateway.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the user name and password sent to sign in.
 */
public class UsernamePasswordAuth {
  @SerializedName("username")
  public String username = null;
  @SerializedName("password")
  public String password = null;

  public UsernamePasswordAuth username(String username) {
    this.username = username;
    return this;
  }

  public UsernamePasswordAuth password(String password) {
    this.password = password;
    return this;
  }
}
