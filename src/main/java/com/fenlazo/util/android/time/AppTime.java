package com.fenlazo.util.android.time;

/**
 * Holds the clock used for application time; the device clock by default.
 */
public class AppTime {
  /**
   * Eager single instance; the private constructor allows no other.
   */
  private static AppTime instance = new AppTime();

  private Clock clock = DeviceClock.getInstance();

  private AppTime() {
    super();
  }
}
