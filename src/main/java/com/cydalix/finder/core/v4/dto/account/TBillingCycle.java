/*
 * Holds a billing period as a start and an end Date, set through the two-argument constructor or
 * the setters. Dates are stored and returned as the same objects, not copied, and nothing checks
 * that the start comes before the end.
 */
package com.cydalix.finder.core.v4.dto.account;

import java.io.Serializable;
import java.util.Date;

/** The account's billing period. */
public class TBillingCycle implements Serializable {
    private Date startDate;
    private Date endDate;

    public TBillingCycle() {
    }

    public TBillingCycle(Date startDate, Date endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }
}
