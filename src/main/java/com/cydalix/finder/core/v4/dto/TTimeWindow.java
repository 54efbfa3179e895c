/*
 * Describes a recurring window as a list of weekdays, a start time of day and a length. The
 * constructor stores the caller's list itself rather than a copy, so later changes the caller
 * makes to that list show through.
 */
package com.cydalix.finder.core.v4.dto;

import java.io.Serializable;
import java.util.List;

public class TTimeWindow implements Serializable {

    /**
     * A primitive long that neither constructor sets, so a window that has not been assigned an id
     * reads 0 rather than null.
     */
    private long id;
    private List<TWeekday> days;
    private TTimeOfDay startTime;
    private TDuration windowLength;

    public TTimeWindow() {

    }

    public TTimeWindow(final List<TWeekday> days, final TTimeOfDay startTime,
                       final TDuration windowLength) {
        this.days = days;
        this.startTime = startTime;
        this.windowLength = windowLength;
    }

    public TTimeOfDay getStartTime() {
        return startTime;
    }

    public void setStartTime(final TTimeOfDay startTime) {
        this.startTime = startTime;
    }

    public TDuration getWindowLength() {
        return windowLength;
    }

    public void setWindowLength(final TDuration windowLength) {
        this.windowLength = windowLength;
    }

    public long getId() {
        return id;
    }

    public void setId(final long id) {
        this.id = id;
    }

    public List<TWeekday> getDays() {
        return days;
    }

    public void setDays(final List<TWeekday> days) {
        this.days = days;
    }
}
