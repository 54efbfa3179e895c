package com.fenlazo.ring.gateway.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a user's activity windows: school hours and night hours.
 */
public class VzwActivityWindowResponse {
  @SerializedName("schoolHours")
  public VzwActivityWindow schoolHours = null;
  @SerializedName("nightHours")
  public VzwActivityWindow nightHours = null;

  public VzwActivityWindowResponse schoolHours(VzwActivityWindow schoolHours) {
    this.schoolHours = schoolHours;
    return this;
  }

  public VzwActivityWindowResponse nightHours(VzwActivityWindow nightHours) {
    this.nightHours = nightHours;
    return this;
  }
}
