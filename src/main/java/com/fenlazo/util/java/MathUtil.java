package com.fenlazo.util.java;

import java.util.Locale;

/** Unit conversions for durations and sizes. */
public final class MathUtil {
    private MathUtil() {
    }

    /** Seconds in one of the given time unit (a java.util.concurrent.TimeUnit name). */
    private static long secondsPer(String units) {
        return java.util.concurrent.TimeUnit.valueOf(units.toUpperCase(Locale.US)).toSeconds(1);
    }

    public static long toSeconds(long amount, String units) {
        return amount * secondsPer(units);
    }

    public static long toMinutes(long amount, String units) {
        return toSeconds(amount, units) / 60;
    }

    /** A duration given as text (amount and unit name) in seconds; a missing amount is 0. */
    public static long durationToSeconds(String amount, String units) {
        if (amount == null) {
            return 0;
        }
        return toSeconds(Long.parseLong(amount.trim()), units != null ? units : "SECONDS");
    }

    /** The sum of counts given as text; missing ones count 0. */
    public static long sum(String... counts) {
        long total = 0;
        for (String c : counts) {
            if (c != null) {
                total += Long.parseLong(c.trim());
            }
        }
        return total;
    }

    public static long secondsToMinutes(long seconds) {
        return seconds / 60;
    }

    /** A byte count as "12 MB", "1.5 GB". */
    public static String convertBytes(long bytes) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double v = bytes;
        int u = 0;
        while (v >= 1024 && u < units.length - 1) {
            v /= 1024;
            u++;
        }
        return (v == Math.floor(v) ? String.valueOf((long) v) : String.format(Locale.US, "%.1f", v)) + " " + units[u];
    }
}
