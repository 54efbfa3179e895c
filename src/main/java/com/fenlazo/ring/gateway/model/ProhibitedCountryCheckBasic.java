package com.fenlazo.ring.gateway.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a prohibited country check: whether the address is in a prohibited
 * country, and the address checked.
 */
public class ProhibitedCountryCheckBasic {
  @SerializedName("isProhibitedCountry")
  public Boolean isProhibitedCountry = null;
  @SerializedName("ipAddress")
  public String ipAddress = null;
}
