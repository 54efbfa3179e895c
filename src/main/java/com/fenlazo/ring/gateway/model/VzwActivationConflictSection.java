package com.fenlazo.ring.gateway.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of one section of an activation conflict description.
 */
public class VzwActivationConflictSection {
  @SerializedName("heading")
  public String heading = null;
  @SerializedName("items")
  public List<VzwActivationConflictItem> items = null;
}
