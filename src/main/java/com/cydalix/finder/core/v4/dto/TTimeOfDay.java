/*
 * Represents a clock time as two separate TDurations, one in hours and one in minutes.
 */
package com.cydalix.finder.core.v4.dto;

import java.io.Serializable;

public class TTimeOfDay implements Serializable {
    private TDuration hour;
    private TDuration minute;

    public TTimeOfDay() {
    }

    /**
     * Splits a minute count, so 615 gives 10 hours and 15 minutes. Values of 1440 or more give
     * hours past 23, and -5 gives 0 hours and -5 minutes.
     */
    public TTimeOfDay(final int minutes) {
        this.hour = new TDuration(minutes / 60, TTimeUnit.HOURS);
        this.minute = new TDuration(minutes % 60, TTimeUnit.MINUTES);
    }

    public TTimeOfDay(final long hours, final long minutes) {
        this.hour = new TDuration(hours, TTimeUnit.HOURS);
        this.minute = new TDuration(minutes, TTimeUnit.MINUTES);
    }

    public TDuration getHour() {
        return hour;
    }

    public void setHour(final TDuration hour) {
        this.hour = hour;
    }

    public TDuration getMinute() {
        return minute;
    }

    public void setMinute(final TDuration minute) {
        this.minute = minute;
    }
}
