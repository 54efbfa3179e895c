package com.cydalix.finder.core.v4.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * The current lock status of an asset, together with either the times of
 * the next status changes or the lock period.
 */
public class TLockStatusChange
        implements Serializable {

    /**
     * The current lock state of the asset.
     */
    private TLockStatus currentStatus;

    /**
     * The time at which the current lock status ends.
     */
    private Date currentStatusEndTime;

    /**
     * The next time the lock could be enabled.
     */
    private Date nextLockTime;

    /**
     * The lock period, if known.
     */
    private TPeriod lockPeriod;

    /**
     * No-arg constructor.
     */
    public TLockStatusChange() {
    }

    /**
     * Constructor with the status and its change times.
     *
     * @param currentStatus        <code>currentStatus</code> of the asset in question.
     * @param currentStatusEndTime <code>currentStatusEndTime</code> is end time of this <code>currentStatus</code>.
     * @param nextLockTime         <code>nextLockTime</code> is the next time for locking if unlocked.
     */
    public TLockStatusChange(TLockStatus currentStatus, Date currentStatusEndTime, Date nextLockTime) {
        // This form leaves lockPeriod null.
        this.currentStatus = currentStatus;
        this.currentStatusEndTime = currentStatusEndTime;
        this.nextLockTime = nextLockTime;
    }

    /**
     * Constructor with the status and the lock period.
     *
     * @param currentStatus The current lock status.
     * @param lockPeriod    The next lock period if info is available.
     */
    public TLockStatusChange(TLockStatus currentStatus, TPeriod lockPeriod) {
        // This form leaves currentStatusEndTime and nextLockTime null. Readers must null-check
        // both the times and lockPeriod to tell which form was used.
        this.currentStatus = currentStatus;
        this.lockPeriod = lockPeriod;
    }

    /**
     * Returns the current status of the asset in question.
     *
     * @return <code>TLockStatus</code> of the asset.
     */
    public TLockStatus getCurrentStatus() {
        // Null when built with the no-argument constructor and never set. TLockStatus.UNKNOWN is
        // the explicit value for a status that is not known, so null and UNKNOWN are not the same.
        return currentStatus;
    }

    /**
     * @param currentStatus set <code>currentStatus</code> of the asset in question.
     */
    public void setCurrentStatus(TLockStatus currentStatus) {
        this.currentStatus = currentStatus;
    }

    /**
     * Returns the current status end time.
     *
     * @return <code>Date</code> time at which the status ends.
     */
    public Date getCurrentStatusEndTime() {
        return currentStatusEndTime;
    }

    /**
     * @param currentStatusEndTime The currentStatusEndTime is end time of current status.
     */
    public void setCurrentStatusEndTime(Date currentStatusEndTime) {
        this.currentStatusEndTime = currentStatusEndTime;
    }

    /**
     * Returns the next time for locking if unlocked.
     *
     * @return <code>Date</code> representing the nextLockTime.
     */
    public Date getNextLockTime() {
        return nextLockTime;
    }

    /**
     * @param nextLockTime The nextLockTime is the next time for locking if unlocked.
     */
    public void setNextLockTime(Date nextLockTime) {
        this.nextLockTime = nextLockTime;
    }

    /**
     * Retrieves the lock period, if provided.
     *
     * @return The lock period, or <code>null</code>.
     */
    public TPeriod getLockPeriod() {
        return lockPeriod;
    }

    /**
     * Sets the lock period.
     *
     * @param lockPeriod The lock period or <code>null</code>.
     */
    public void setLockPeriod(TPeriod lockPeriod) {
        this.lockPeriod = lockPeriod;
    }
}
