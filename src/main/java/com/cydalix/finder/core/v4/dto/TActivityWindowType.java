/*
 * Kinds of activity window: all hours, school hours, late night.
 */
package com.cydalix.finder.core.v4.dto;

public enum TActivityWindowType {

    ALL_HOUR_WINDOW,
    SCHOOL_HOUR_WINDOW,
    LATE_NIGHT_WINDOW
}
