/*
 * Holds one day's phone-use totals for a child: hourly call and text counts in two 24-slot arrays,
 * and four counts for school and night hours that are set together through setHoursCounts. The
 * histogram sums are worked out on each call rather than stored, and isEmpty rests only on those
 * sums.
 */
package com.fenlazo.ring.commons.cni.models;

/**
 * A day of a child's phone use: calls and texts per hour (24 slots), and how many fell in school
 * and night hours.
 */
public class PhoneActivityAggregatesEntity {
    /**
     * The index is the hour of the day, so slot 0 is midnight to 1 and slot 23 is the last hour;
     * the setter keeps the given array itself, not a copy.
     */
    private int[] callHistogram = new int[24];
    private int[] textHistogram = new int[24];
    private int schoolHoursCalls;
    private int nightHoursCalls;
    private int schoolHoursSmsMms;
    private int nightHoursSmsMms;

    public int[] getCallHistogram() {
        return callHistogram;
    }

    public PhoneActivityAggregatesEntity setCallHistogram(int[] callHistogram) {
        this.callHistogram = callHistogram;
        return this;
    }

    public int[] getTextHistogram() {
        return textHistogram;
    }

    public PhoneActivityAggregatesEntity setTextHistogram(int[] textHistogram) {
        this.textHistogram = textHistogram;
        return this;
    }

    /**
     * Adds every slot each time it is asked; for example 3 calls in slot 9 and 2 in slot 20 give
     * 5.
     */
    public int getCallHistogramSum() {
        return sum(callHistogram);
    }

    public int getTextHistogramSum() {
        return sum(textHistogram);
    }

    public int getSchoolHoursCalls() {
        return schoolHoursCalls;
    }

    public int getNightHoursCalls() {
        return nightHoursCalls;
    }

    public int getSchoolHoursSmsMms() {
        return schoolHoursSmsMms;
    }

    public int getNightHoursSmsMms() {
        return nightHoursSmsMms;
    }

    /**
     * Parameter order matches the fields: school calls, night calls, school texts, night texts.
     */
    public PhoneActivityAggregatesEntity setHoursCounts(int schoolHoursCalls, int nightHoursCalls, int schoolHoursSmsMms, int nightHoursSmsMms) {
        this.schoolHoursCalls = schoolHoursCalls;
        this.nightHoursCalls = nightHoursCalls;
        this.schoolHoursSmsMms = schoolHoursSmsMms;
        this.nightHoursSmsMms = nightHoursSmsMms;
        return this;
    }

    /** True when the day had no calls and no texts. */
    public boolean isEmpty() {
        // The school and night counts are not checked, so emptiness comes from the histograms
        // alone.
        return getCallHistogramSum() == 0 && getTextHistogramSum() == 0;
    }

    private static int sum(int[] values) {
        int total = 0;
        // A null array, possible after a setter is given null, adds up to 0 instead of throwing.
        if (values != null) {
            for (int value : values) {
                total += value;
            }
        }
        return total;
    }
}
