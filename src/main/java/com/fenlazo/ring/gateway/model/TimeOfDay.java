package com.fenlazo.ring.gateway.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a time of day in hours and minutes.
 */
public class TimeOfDay {
  @SerializedName("hours")
  public Integer hours = null;
  @SerializedName("minutes")
  public Integer minutes = null;

  public TimeOfDay hours(Integer hours) {
    this.hours = hours;
    return this;
  }

  public TimeOfDay minutes(Integer minutes) {
    this.minutes = minutes;
    return this;
  }
}
