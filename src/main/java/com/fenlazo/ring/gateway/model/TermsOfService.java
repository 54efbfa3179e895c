package com.fenlazo.ring.gateway.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one version of the terms of service, known by its identifier.
 */
public class TermsOfService {
  @SerializedName("identifier")
  public String identifier = null;

  @SerializedName("text")
  public String text = null;

  public String getText() {
    return text;
  }
}
