package com.fenlazo.ring.gateway.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a PubNub publish and subscribe key pair.
 */
public class PubnubKeys {
  @SerializedName("publishKey")
  public String publishKey = null;

  @SerializedName("subscribeKey")
  public String subscribeKey = null;
}
