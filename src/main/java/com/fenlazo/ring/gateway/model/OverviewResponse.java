package com.fenlazo.ring.gateway.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of GET v1/overview: the signed-in user and the system settings.
 */
public class OverviewResponse {
  @SerializedName("me")
  public MeResponse me = null;

  @SerializedName("systemInfo")
  public SystemInfoResponse systemInfo = null;
}
