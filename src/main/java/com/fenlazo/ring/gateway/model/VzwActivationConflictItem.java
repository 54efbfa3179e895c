package com.fenlazo.ring.gateway.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one line of an activation conflict section.
 */
public class VzwActivationConflictItem {
  @SerializedName("price")
  public String price = null;
  @SerializedName("text")
  public String text = null;
}
