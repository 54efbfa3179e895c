package com.cydalix.finder.core.v4.dto;

import java.io.Serializable;

/**
 * A range of durations.
 */
public final class TDurationRange
        implements Serializable {

    /**
     * The <code>TDuration</code> object for this
     * duration range.
     */
    private TDuration duration;

    /**
     * The <code>TDateRange</code> associated with
     * this duration range.
     */
    private TDateRange dateRange;

    /**
     * No-argument constructor.
     */
    public TDurationRange() {
    }

    /**
     * Constructor.
     *
     * @param duration  The duration of the range.
     * @param dateRange The date range that the duration
     *                  range encompasses.
     */
    public TDurationRange(final TDuration duration,
                          final TDateRange dateRange) {
        // Both references are stored as given, and either may be null. Null dates are only
        // rejected by TDateRange's own two-argument constructor.
        this.duration = duration;
        this.dateRange = dateRange;
    }

    /**
     * Returns the duration defined by this duration
     * range.
     *
     * @return The duration of this <code>TDurationRange</code>.
     */
    public final TDuration getDuration() {
        // Returns the stored TDuration instance itself. TDuration is mutable, so changes made
        // through the returned object show up in this range.
        return duration;
    }

    /**
     * @param duration The <code>TDuration</code> object for this
     *                 duration range.
     */
    public final void setDuration(final TDuration duration) {
        this.duration = duration;
    }

    /**
     * Returns the <code>TDateRange</code> associated with
     * this duration range.
     *
     * @return The associated daterange.
     */
    public final TDateRange getDateRange() {
        return dateRange;
    }

    /**
     * @param dateRange The <code>TDateRange</code> associated with
     *                  this duration range.
     */
    public final void setDateRange(final TDateRange dateRange) {
        this.dateRange = dateRange;
    }
}
