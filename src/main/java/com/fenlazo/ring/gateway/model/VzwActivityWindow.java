/*
 * Describes one window by its id, the days it covers and a start and end time of day. Gson fills
 * it from JSON; each fluent setter stores one field and returns this for chaining.
 */
package com.fenlazo.ring.gateway.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of an activity window: the days and the time span it covers.
 */
public class VzwActivityWindow {
  @SerializedName("id")
  public String id = null;
  @SerializedName("days")
  public List<DayOfWeek> days = null;
  @SerializedName("startTime")
  public TimeOfDay startTime = null;
  @SerializedName("endTime")
  public TimeOfDay endTime = null;

  public VzwActivityWindow id(String id) {
    this.id = id;
    return this;
  }

  /**
   * The caller's list is stored itself, not copied.
   */
  public VzwActivityWindow days(List<DayOfWeek> days) {
    this.days = days;
    return this;
  }

  public VzwActivityWindow startTime(TimeOfDay startTime) {
    this.startTime = startTime;
    return this;
  }

  public VzwActivityWindow endTime(TimeOfDay endTime) {
    this.endTime = endTime;
    return this;
  }
}
