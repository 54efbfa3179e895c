/*
 * Serializable holder for one interval entry of a daily activity report: a date-range span, an int
 * index, a list of Integer values and a list of Long ids, each read and written directly by plain
 * accessors.
 */
package com.cydalix.finder.core.v4.dto.stats;

import com.cydalix.finder.core.v4.dto.TDateRange;

import java.io.Serializable;
import java.util.List;

public class TActivityStatsInterval implements Serializable {

    private TDateRange span;
    private int intervalIndex;
    private List<Integer> data;
    private List<Long> validActivityWindows;

    /**
     * Leaves intervalIndex at 0 and the other three fields null.
     */
    public TActivityStatsInterval() {}

    /**
     * Keeps the given lists by reference, so later changes made by the caller show through getData
     * and getValidActivityWindows.
     */
    public TActivityStatsInterval(TDateRange span, int intervalIndex, List<Integer> data, List<Long> validActivityWindows) {
        this.span                  = span;
        this.intervalIndex         = intervalIndex;
        this.data                  = data;
        this.validActivityWindows  = validActivityWindows;
    }

    public TDateRange getSpan() {
        return span;
    }

    public void setSpan(TDateRange span) {
        this.span = span;
    }

    public int getIntervalIndex() {
        return intervalIndex;
    }

    public void setIntervalIndex(int intervalIndex) {
        this.intervalIndex = intervalIndex;
    }

    public List<Integer> getData() {
        return data;
    }

    public void setData(List<Integer> data) {
        this.data = data;
    }

    public List<Long> getValidActivityWindows() {
        return validActivityWindows;
    }

    public void setValidActivityWindows(List<Long> validActivityWindows) {
        this.validActivityWindows = validActivityWindows;
    }
}
