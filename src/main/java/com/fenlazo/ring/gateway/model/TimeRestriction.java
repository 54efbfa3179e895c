/*
 * Carries one restriction between the client and the gateway: the days it applies on, its start
 * and end time of day, and whether it is switched on. Each fluent setter stores its argument and
 * returns this, so a whole restriction can be built in one chained expression.
 */
package com.fenlazo.ring.gateway.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of a time restriction on a user's device.
 */
public class TimeRestriction {
  @SerializedName("id")
  public String id = null;
  @SerializedName("name")
  public String name = null;
  @SerializedName("tag")
  public String tag = null;
  @SerializedName("days")
  public List<DayOfWeek> days = null;
  @SerializedName("startTime")
  public TimeOfDay startTime = null;
  @SerializedName("endTime")
  public TimeOfDay endTime = null;
  @SerializedName("enabled")
  public Boolean enabled = null;

  public TimeRestriction id(String id) {
    this.id = id;
    return this;
  }

  public TimeRestriction name(String name) {
    this.name = name;
    return this;
  }

  public TimeRestriction tag(String tag) {
    this.tag = tag;
    return this;
  }

  /**
   * The setter stores the caller's list itself, not a copy, so later changes to that list show
   * here.
   */
  public TimeRestriction days(List<DayOfWeek> days) {
    this.days = days;
    return this;
  }

  public TimeRestriction startTime(TimeOfDay startTime) {
    this.startTime = startTime;
    return this;
  }

  public TimeRestriction endTime(TimeOfDay endTime) {
    this.endTime = endTime;
    return this;
  }

  public TimeRestriction enabled(Boolean enabled) {
    this.enabled = enabled;
    return this;
  }
}
