package com.fenlazo.ring.gateway.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the backend's settings for the app.
 */
public class SystemInfoResponse {
  @SerializedName("placesConfig")
  public PlacesConfigResponse placesConfig = null;

  @SerializedName("pubnubAdminKeySet")
  public PubnubKeys pubnubAdminKeySet = null;

  @SerializedName("pubnubManagedKeySet")
  public PubnubKeys pubnubManagedKeySet = null;
}
