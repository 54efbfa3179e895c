/*
 * Base duration held either as an amount with a time unit or as a period. Each constructor fills
 * only one form and leaves the other at its defaults, 0 and null or just null.
 */
package com.fenlazo.finder.android.common.model;

public abstract class DurationBase {

    protected long amount;
    protected TimeUnit units;
    protected Period period;

    public DurationBase() {}

    public DurationBase(long amount, TimeUnit units) {
        this.amount = amount;
        this.units = units;
    }

    public DurationBase(Period period) {
        this.period = period;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public TimeUnit getUnits() {
        return units;
    }

    public void setUnits(TimeUnit units) {
        this.units = units;
    }

    public Period getPeriod() {
        return period;
    }

    public void setPeriod(Period period) {
        this.period = period;
    }

}
