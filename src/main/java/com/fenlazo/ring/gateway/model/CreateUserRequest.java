package com.fenlazo.ring.gateway.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of POST v1/groups/{groupId}/users: the new member's name, line (mdn) and where the
 * line came from, and whether the member is an adult.
 */
public class CreateUserRequest {
  @SerializedName("name")
  public String name;

  @SerializedName("mdn")
  public String mdn;

  @SerializedName("mdnSource")
  public String mdnSource;

  @SerializedName("adult")
  public Boolean adult;

  public CreateUserRequest(String name, String mdn, String mdnSource, Boolean adult) {
    this.name = name;
    this.mdn = mdn;
    this.mdnSource = mdnSource;
    this.adult = adult;
  }
}
