/*
 * A span of time given either as an amount plus a time unit or as a TPeriod. Each constructor
 * fills one form and leaves the other as 0 or null; the setters allow both forms to be set, and
 * nothing keeps them consistent.
 */
package com.cydalix.finder.core.v4.dto;

import java.io.Serializable;

// Represents a period of time.
public class TDuration
    implements Serializable
{

    private long amount;
    private TTimeUnit units;
    private TPeriod period;

    public TDuration()
    {
    }

    /**
     * Leaves period null.
     */
    public TDuration(long amount, TTimeUnit units)
    {
        this.amount = amount;
        this.units = units;
    }

    /**
     * Leaves amount at 0 and units null.
     */
    public TDuration(TPeriod period)
    {
        this.period = period;
    }

    public long getAmount()
    {
        return amount;
    }

    public void setAmount(long amount)
    {
        this.amount = amount;
    }

    public TTimeUnit getUnits()
    {
        return units;
    }

    public void setUnits(TTimeUnit units)
    {
        this.units = units;
    }

    public TPeriod getPeriod()
    {
        return period;
    }

    public void setPeriod(TPeriod period)
    {
        this.period = period;
    }

}
