/*
 * Holds one limit of a given TLimitType: the allowed amount, the usage counted against it, an
 * enabled flag, and when that usage was read. It is a plain mutable holder with no checks, so
 * nothing stops usage from exceeding limit or either from being negative.
 */
package com.cydalix.finder.core.v4.dto.limits;

import java.util.Date;

public class TLimit {

    private TLimitType limitType;
    private long limit;
    private long usage;
    private boolean enabled;
    /**
     * Stored by reference; null when not given, which toString prints as null.
     */
    private Date dateUsageRetrieved;

    public TLimit() {
    }

    public TLimit(TLimitType limitType, long limit, long usage, boolean enabled, Date dateUsageRetrieved) {
        this.limitType = limitType;
        this.limit = limit;
        this.usage = usage;
        this.enabled = enabled;
        this.dateUsageRetrieved = dateUsageRetrieved;
    }

    public TLimitType getLimitType() {
        return limitType;
    }

    public void setLimitType(TLimitType limitType) {
        this.limitType = limitType;
    }

    public long getLimit() {
        return limit;
    }

    public void setLimit(long limit) {
        this.limit = limit;
    }

    public long getUsage() {
        return usage;
    }

    public void setUsage(long usage) {
        this.usage = usage;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public Date getDateUsageRetrieved() {
        return dateUsageRetrieved;
    }

    public void setDateUsageRetrieved(Date dateUsageRetrieved) {
        this.dateUsageRetrieved = dateUsageRetrieved;
    }


    @Override
    public String toString() {
        // Prints every field in declaration order; for example limitType=SMS, limit=100, usage=40,
        // enabled=true, dateUsageRetrieved=null appear inside the brackets.
        StringBuilder sb = new StringBuilder();
        sb.append("TLimitType [limitType=").append(limitType).append(", limit=").append(limit)
                .append(", usage=").append(usage).append(", enabled=").append(enabled).append(", dateUsageRetrieved=")
                .append(dateUsageRetrieved).append("]");
        return sb.toString();
    }

}
