/*
 * Built by chaining its setters, each setting one field and returning this, as in new
 * AuthRequest().clientOs(ClientPlatform.ANDROID).clientVersion(v); a field whose setter is never
 * called stays null, which default Gson leaves out.
 */
package com.fenlazo.ring.gateway.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the body of POST v1/auth/authenticate.
 */
public class AuthRequest {
  @SerializedName("usernamePasswordAuth")
  public UsernamePasswordAuth usernamePasswordAuth = null;
  @SerializedName("clientOs")
  public ClientPlatform clientOs = null;
  @SerializedName("clientVersion")
  public String clientVersion = null;
  /**
   * A boxed Boolean, so leaving it unset keeps it out of the body, while false is sent as false.
   */
  @SerializedName("isLocationSource")
  public Boolean isLocationSource = null;

  public AuthRequest usernamePasswordAuth(UsernamePasswordAuth usernamePasswordAuth) {
    this.usernamePasswordAuth = usernamePasswordAuth;
    return this;
  }

  public AuthRequest clientOs(ClientPlatform clientOs) {
    this.clientOs = clientOs;
    return this;
  }

  public AuthRequest clientVersion(String clientVersion) {
    this.clientVersion = clientVersion;
    return this;
  }

  public AuthRequest isLocationSource(Boolean isLocationSource) {
    this.isLocationSource = isLocationSource;
    return this;
  }
}
