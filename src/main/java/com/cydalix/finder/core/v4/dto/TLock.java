package com.cydalix.finder.core.v4.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * A lock of an asset, either on demand or by schedule.
 */
public class TLock
        implements Serializable {

    /**
     * Id for this lock record.
     */
    private long id;

    /**
     * Asset to lock.
     */
    private long assetId;

    /**
     * Sparkle Id.
     */
    private long sparkleId;

    /**
     * Scheduled start of lock.
     */
    private Date startTime;

    /**
     * End time of lock.
     */
    private Date endTime;

    /**
     * Duration of lock.
     */
    private TDuration duration;

    /**
     * If true, this is an on demand lock.
     */
    private boolean onDemand;

    /**
     * If true, an existing scheduled lock was overridden by new schedule.
     */
    private boolean overrode;

    /**
     * No-arg constructor.
     */
    public TLock() {
    }

    /**
     * Parameters follow the field order: id, assetId, sparkleId, startTime, endTime, duration,
     * onDemand, overrode. Nothing checks that startTime, endTime and duration agree with each
     * other. duration may be null when it is not used.
     */
    public TLock(long id, long assetId, long sparkleId, Date startTime, Date endTime, TDuration duration, boolean onDemand, boolean overrode) {
        this.id = id;
        this.assetId = assetId;
        this.sparkleId = sparkleId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
        this.onDemand = onDemand;
        this.overrode = overrode;
    }

    /**
     * Returns the id of this lock record.
     *
     * @return <code>id</code> for this lock record.
     */
    public long getId() {
        return id;
    }

    /**
     * Sets the id of this lock record.
     *
     * @param id The id for this lock record.
     */
    public void setId(long id) {
        this.id = id;
    }

    /**
     * Returns the <code>assetId</code> for which this <code>TLock</code> is associated.
     *
     * @return <code>assetId</code> as a <code>long</code>
     */
    public long getAssetId() {
        return assetId;
    }

    /**
     * Sets the <code>assetId</code> for which this <code>TLock</code> is associated.
     *
     * @param assetId The <code>assetId</code> as a <code>long</code>
     */
    public void setAssetId(long assetId) {
        this.assetId = assetId;
    }

    /**
     * Returns the <code>sparkleId</code> for which this <code>TLock</code> is associated.
     *
     * @return <code>sparkleId</code> as a <code>long</code>
     */
    public long getSparkleId() {
        return sparkleId;
    }

    /**
     * Sets the <code>sparkleId</code> for which this <code>TLock</code> is associated.
     *
     * @param sparkleId The <code>sparkleId</code> as a <code>long</code>
     */
    public void setSparkleId(long sparkleId) {
        this.sparkleId = sparkleId;
    }

    /**
     * Returns the <code>startTime</code> of this <code>TLock</code>.
     *
     * @return <code>startTime</code> at which this <code>TLock</code> starts.
     */
    public Date getStartTime() {
        // Returns the stored Date itself, so modifying it changes this lock. The same applies to
        // endTime and duration.
        return startTime;
    }

    /**
     * Sets the <code>startTime</code> for this <code>TLock</code>.
     *
     * @param startTime The <code>startTime</code> for this <code>TLock</code>.
     */
    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    /**
     * Returns the <code>endTime</code> of this <code>TLock</code>.
     *
     * @return <code>endTime</code> end time for this <code>TLock</code>.
     */
    public Date getEndTime() {
        return endTime;
    }

    /**
     * Sets the <code>endTime</code> for this <code>TLock</code>
     *
     * @param endTime The <code>endTime</code> for this <code>TLock</code>
     */
    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    /**
     * Returns the <code>onDemand</code> status of this <code>TLock</code>.
     *
     * @return true if on-demand
     */
    public boolean isOnDemand() {
        // Per the class description, false marks a lock made by schedule rather than on demand.
        // The no-argument constructor leaves it false.
        return onDemand;
    }

    /**
     * Sets the <code>onDemand</code> for this <code>TLock</code>.
     *
     * @param onDemand Set to true for a <code>TLock</code> to designate it as on-demand.
     */
    public void setOnDemand(boolean onDemand) {
        this.onDemand = onDemand;
    }

    /**
     * Returns the <code>overrode</code> status of this <code>TLock</code>.
     *
     * @return true if an existing scheduled lock was overridden
     */
    public boolean isOverrode() {
        return overrode;
    }

    /**
     * Sets the <code>overrode</code> for this <code>TLock</code>.
     *
     * @param overrode Set to true if an existing scheduled lock was overridden.
     */
    public void setOverrode(boolean overrode) {
        this.overrode = overrode;
    }

    /**
     * Sets the <code>duration</code> of this <code>TLock</code>, or null if not used
     *
     * @param duration The duration for this lock if set.
     */
    public void setDuration(TDuration duration) {
        this.duration = duration;
    }

    /**
     * Returns the <code>duration</code> of this <code>TLock</code>, or null if not used
     *
     * @return the duration of this lock, or null
     */
    public TDuration getDuration() {
        return duration;
    }
}
