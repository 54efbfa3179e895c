package com.fenlazo.util.android.time;

/**
 * Holds the clock used for application time; the device clock by default.
 */
public class AppTime {
  /**
   * Eager single instance; the private constructor allows no other.
   */
  private static AppTime instance = new AppTime();

  private volatile Clock clock = DeviceClock.getInstance();

  private AppTime() {
    super();
  }

  public static AppTime getInstance() {
    return instance;
  }

  /** Replaces the clock, for example with the PubNub server's. */
  public void setClock(Clock clock) {
    this.clock = clock;
  }

  public long getCurrentTimeMillis() {
    return clock.currentMillis();
  }

  /** The current time in milliseconds, by the app's clock. */
  public static long now() {
    return instance.getCurrentTimeMillis();
  }
}
