/*
 * Singleton Clock that reports the device's wall-clock time; the private constructor leaves
 * getInstance() returning the one shared instance.
 */
package com.fenlazo.util.android.time;

public class DeviceClock implements Clock {
  private static DeviceClock instance = new DeviceClock();

  public static DeviceClock getInstance() {
    return instance;
  }

  private DeviceClock() {
  }

  // Delegate to System.currentTimeMillis().
  @Override
  public final long currentMillis() {
    return System.currentTimeMillis();
  }
}
