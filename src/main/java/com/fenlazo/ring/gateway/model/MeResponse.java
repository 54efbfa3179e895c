package com.fenlazo.ring.gateway.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the signed-in user (GET v1/me): their id, PubNub access and the identifiers of
 * the terms they still have to accept.
 */
public class MeResponse {
  @SerializedName("userId")
  public String userId = null;

  @SerializedName("pubnubAuthKey")
  public String pubnubAuthKey = null;

  @SerializedName("pubnubChannelGroup")
  public String pubnubChannelGroup = null;

  @SerializedName("pendingTos")
  public List<String> pendingTos = null;
}
