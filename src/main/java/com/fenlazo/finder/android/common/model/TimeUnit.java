/*
 * Time units; fromString is valueOf and needs an exact constant name.
 */
package com.fenlazo.finder.android.common.model;

public enum TimeUnit {
    DAYS,
    HOURS,
    MILLISECONDS,
    MINUTES,
    SECONDS,
    ;

    public static TimeUnit fromString(String name) {
        return TimeUnit.valueOf(name);
    }
}
