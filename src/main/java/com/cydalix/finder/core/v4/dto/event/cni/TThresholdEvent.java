package com.cydalix.finder.core.v4.dto.event.cni;

import com.cydalix.finder.core.v4.dto.TDeviceNumber;
import com.cydalix.finder.core.v4.dto.event.TAssetEvent;
import com.cydalix.finder.core.v4.dto.event.TEventType;
import com.cydalix.finder.core.v4.dto.limits.TLimitType;

import java.util.Date;

/**
 * Store an event regarding any sort of threshold being met.
 */
public class TThresholdEvent extends TAssetEvent {

    /**
     * With the no-argument constructor, the primitive fields default to 0 and limitType to null.
     */
    private long limit;
    private int limitPercentage;
    private TLimitType limitType;

    public TThresholdEvent() {
    }

    public TThresholdEvent(TEventType type, Date when, Long localId,
            String receivedFrom, TDeviceNumber number,
            long limit,
            int limitPercentage,
            TLimitType limitType) {
        super(type, when, localId, receivedFrom, number);
        this.limit = limit;
        // Stored without a range check, so values below 0 or above 100 are kept as given.
        this.limitPercentage = limitPercentage;
        this.limitType = limitType;
    }

    public long getLimit() {
        return limit;
    }

    public void setLimit(long limit) {
        this.limit = limit;
    }

    /**
     * @return - how close (percentage) the asset was, when the alert was sent.
     *         100 = 100%
     */
    public int getLimitPercentage() {
        return limitPercentage;
    }

    /**
     * Set how close (percentage) the asset was, when the alert was sent.
     * Represent 100% as 100
     * 
     * @param limitPercentage
     */
    public void setLimitPercentage(int limitPercentage) {
        // This is a whole percent: 80 records 80%, not 0.8.
        this.limitPercentage = limitPercentage;
    }

    /**
     * @return - the type which the alert is being given for.
     */
    public TLimitType getLimitType() {
        return limitType;
    }

    public void setLimitType(TLimitType limitType) {
        this.limitType = limitType;
    }

}
