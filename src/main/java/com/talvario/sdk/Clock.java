package com.talvario.sdk;

/**
 * Wall-clock time in milliseconds.
 */
public final class Clock {
    private Clock() {
    }

    public static long now() {
        return System.currentTimeMillis();
    }
}
