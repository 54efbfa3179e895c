package com.fenlazo.ring.gateway.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the body of POST v1/prohibited-country/reports: the installation that was
 * blocked and the address it was blocked for.
 */
public class ProhibitedCountryReport {
  @SerializedName("deviceId")
  public String deviceId = null;

  @SerializedName("ipAddress")
  public String ipAddress = null;

  public ProhibitedCountryReport deviceId(String deviceId) {
    this.deviceId = deviceId;
    return this;
  }

  public ProhibitedCountryReport ipAddress(String ipAddress) {
    this.ipAddress = ipAddress;
    return this;
  }
}
