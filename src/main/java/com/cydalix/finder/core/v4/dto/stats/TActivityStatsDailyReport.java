/*
 * Serializable data holder for one day's activity statistics. It is filled either through the
 * all-fields constructor or through the no-argument constructor and setters. It carries the day's
 * index and date range, a primitive asset id and an optional boxed contact id. It also holds a map
 * from Long ids to lists of date ranges, a key list of event and statistic pairs, the list of
 * interval entries, and two integer lists beside an int maximum. No method checks or derives
 * anything; every accessor reads or writes its field directly.
 */
package com.cydalix.finder.core.v4.dto.stats;

import com.cydalix.finder.core.v4.dto.TDateRange;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class TActivityStatsDailyReport implements Serializable {

    private int dayIndex;
    private TDateRange day;
    private long assetId;
    /**
     * Boxed so it can be null, unlike assetId, which reads 0 when left unset.
     */
    private Long contactId;
    /**
     * Keyed by Long, with a list of date ranges per key; the map and its lists are held by
     * reference, not copied.
     */
    private Map<Long, List<TDateRange>> activityWindowValidity;
    private List<TActivityStatsKeyItem> key;
    private List<TActivityStatsInterval> intervals;
    private List<Integer> springForwardIntervals;
    private List<Integer> fallBackIntervals;
    private int maxInterval;

    /**
     * Leaves every reference field null and dayIndex, assetId and maxInterval at 0 until a setter
     * runs.
     */
    public TActivityStatsDailyReport() {}

    /**
     * Stores each argument as given, without copies or checks, so lists and maps passed in stay
     * shared with the caller and null arguments stay null.
     */
    public TActivityStatsDailyReport(int dayIndex, TDateRange day, long assetId, Long contactId, Map<Long, List<TDateRange>> activityWindowValidity, List<TActivityStatsKeyItem> key, List<TActivityStatsInterval> intervals, List<Integer> springForwardIntervals, List<Integer> fallBackIntervals, int maxInterval) {
        this.dayIndex                = dayIndex;
        this.day                     = day;
        this.assetId                 = assetId;
        this.contactId               = contactId;
        this.activityWindowValidity  = activityWindowValidity;
        this.key                     = key;
        this.intervals               = intervals;
        this.springForwardIntervals  = springForwardIntervals;
        this.fallBackIntervals       = fallBackIntervals;
        this.maxInterval             = maxInterval;
    }

    public int getDayIndex() {
        return dayIndex;
    }

    public void setDayIndex(int dayIndex) {
        this.dayIndex = dayIndex;
    }

    public TDateRange getDay() {
        return day;
    }

    public void setDay(TDateRange day) {
        this.day = day;
    }

    public long getAssetId() {
        return assetId;
    }

    public void setAssetId(long assetId) {
        this.assetId = assetId;
    }

    public Long getContactId() {
        return contactId;
    }

    public void setContactId(Long contactId) {
        this.contactId = contactId;
    }

    public Map<Long, List<TDateRange>> getActivityWindowValidity() {
        return activityWindowValidity;
    }

    public void setActivityWindowValidity(Map<Long, List<TDateRange>> activityWindowValidity) {
        this.activityWindowValidity = activityWindowValidity;
    }

    public List<TActivityStatsKeyItem> getKey() {
        return key;
    }

    public void setKey(List<TActivityStatsKeyItem> key) {
        this.key = key;
    }

    public List<TActivityStatsInterval> getIntervals() {
        return intervals;
    }

    public void setIntervals(List<TActivityStatsInterval> intervals) {
        this.intervals = intervals;
    }

    public List<Integer> getSpringForwardIntervals() {
        return springForwardIntervals;
    }

    public void setSpringForwardIntervals(List<Integer> springForwardIntervals) {
        this.springForwardIntervals = springForwardIntervals;
    }

    public List<Integer> getFallBackIntervals() {
        return fallBackIntervals;
    }

    public void setFallBackIntervals(List<Integer> fallBackIntervals) {
        this.fallBackIntervals = fallBackIntervals;
    }

    public int getMaxInterval() {
        return maxInterval;
    }

    public void setMaxInterval(int maxInterval) {
        this.maxInterval = maxInterval;
    }
}
