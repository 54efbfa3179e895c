package com.fenlazo.ring.gateway.model;

/**
 * Day of the week of an activity window.
 */
public enum DayOfWeek {
  SUNDAY, MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY
}
