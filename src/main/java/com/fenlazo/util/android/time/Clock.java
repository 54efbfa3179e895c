/*
 * Source of the current time in milliseconds, letting callers swap one clock for another.
 */
package com.fenlazo.util.android.time;

public interface Clock {
  public long currentMillis();
}
