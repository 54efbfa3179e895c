// Stand-in for the HERE SDK (not served): a length of time, as its animation calls take it.
package com.here.time;

public final class Duration {
    private final long millis;

    private Duration(long millis) { this.millis = millis; }

    public static Duration ofMillis(long millis) { return new Duration(millis); }

    public long toMillis() { return millis; }
}
