package com.fenlazo.ring.gateway.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the allowed place radius, in metres, and the slider step.
 */
public class PlacesConfigResponse {
  @SerializedName("minRadiusMeters")
  public Integer minRadiusMeters = null;

  @SerializedName("maxRadiusMeters")
  public Integer maxRadiusMeters = null;

  @SerializedName("radiusIntervalMeters")
  public Integer radiusIntervalMeters = null;
}
