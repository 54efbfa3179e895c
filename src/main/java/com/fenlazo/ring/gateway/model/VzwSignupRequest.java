/*
 * Carries the owner's MDN, the child and admin MDN lists, the account type and the accepted terms.
 * Every field starts null, and Gson by default leaves null fields out when writing.
 */
package com.fenlazo.ring.gateway.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the body of POST v1/vzw/signup.
 */
public class VzwSignupRequest {
  @SerializedName("ownerMdn")
  public String ownerMdn = null;
  @SerializedName("childMdns")
  public List<String> childMdns = null;
  @SerializedName("adminMdns")
  public List<String> adminMdns = null;
  @SerializedName("accountType")
  public VzwAccountType accountType = null;
  @SerializedName("acceptedTos")
  public List<String> acceptedTos = null;
}
