package com.fenlazo.finder.android.common.model;

/**
 * Represents the ActivityWindowType from v4 api.
 */
public enum ActivityWindowType {
    SCHOOL_HOUR_WINDOW,
    LATE_NIGHT_WINDOW,
    ALL_HOUR_WINDOW;

    /**
     * valueOf throws IllegalArgumentException for unknown names and NullPointerException for null.
     */
    public static ActivityWindowType fromString(String value) {
        return ActivityWindowType.valueOf(value);
    }
}
