package com.fenlazo.ring.gateway.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the activation conflicts a sign-up must resolve: intro, sections and
 * total price.
 */
public class VzwActivationConflictDescription {
  @SerializedName("introParagraphs")
  public List<String> introParagraphs = null;
  @SerializedName("sections")
  public List<VzwActivationConflictSection> sections = null;
  @SerializedName("totalPrice")
  public String totalPrice = null;
}
