package com.fenlazo.util.java;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The clock and the app's time stamps. */
public final class TimeUtil {
    private TimeUtil() {
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /** "yyyy-MM-dd HH:mm:ss.SSS" of the given time. */
    public static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(millis));
    }

    /**
     * The given time without its first skipChars characters, so 11 leaves the time of day
     * ("HH:mm:ss.SSS") and 0 the whole stamp.
     */
    public static String format(long millis, int skipChars) {
        String s = format(millis);
        return s.substring(Math.min(Math.max(skipChars, 0), s.length()));
    }

    /** "HH:mm:ss" of the given time. */
    public static String formatTime(long millis) {
        return new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date(millis));
    }
}
