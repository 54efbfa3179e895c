package com.talvario.sdk.util;

/**
 * String helpers for log output.
 */
public final class StringUtils {
    private static final int MAX_LENGTH = 200;

    private StringUtils() {
    }

    /** The message cut to 200 characters with "..." appended; null stays null. */
    public static String getShortenedString(String msg) {
        if (msg == null || msg.length() <= MAX_LENGTH) {
            return msg;
        }
        return msg.substring(0, MAX_LENGTH) + "...";
    }
}
