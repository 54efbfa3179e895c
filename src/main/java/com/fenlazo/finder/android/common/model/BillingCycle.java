package com.fenlazo.finder.android.common.model;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

/** The account's billing period, from its first day to its last. */
public class BillingCycle implements Serializable {

    private Date startDate;
    private Date endDate;

    public BillingCycle() {
    }

    public BillingCycle(Date startDate, Date endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    /** Days in the cycle, its first and last day included. */
    public int lengthOfCycle() {
        return daysBetween(startDate, endDate) + 1;
    }

    /** The cycle's last day, as month and day (e.g. "Mar 14"). */
    public String dayMonthCycleEnds() {
        return new java.text.SimpleDateFormat("MMM d", java.util.Locale.US).format(endDate);
    }

    /** Today's day of the cycle, 1 on its first day. */
    public int dayOfCycle() {
        return daysBetween(startDate, new Date()) + 1;
    }

    private static int daysBetween(Date from, Date to) {
        Calendar a = Calendar.getInstance();
        a.setTime(from);
        Calendar b = Calendar.getInstance();
        b.setTime(to);
        int days = 0;
        while (a.get(Calendar.YEAR) < b.get(Calendar.YEAR)
                || (a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) < b.get(Calendar.DAY_OF_YEAR))) {
            a.add(Calendar.DATE, 1);
            days++;
        }
        return days;
    }
}
