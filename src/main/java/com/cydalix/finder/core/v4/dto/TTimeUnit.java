/*
 * Units for TDuration values, from MILLISECONDS up to DAYS.
 */
package com.cydalix.finder.core.v4.dto;

public enum TTimeUnit {
    MILLISECONDS,
    SECONDS,
    MINUTES,
    HOURS,
    DAYS
}
