package com.fenlazo.finder.android.common.model;

import java.io.Serializable;

/**
 * A base model of the activity stats report.
 */
public abstract class ActivityStatsBase implements Serializable {

    /**
     * These fields are protected so that subclass constructors can assign them directly. Both may
     * be null when the default constructor is used.
     */
    protected Long assetId;
    /**
     * The unit depends on the producer: ActivityStats.getMock stores either a text count or total
     * call seconds.
     */
    protected Long totalCount;

    /**
     * Default constructor.
     */
    public ActivityStatsBase() {
    }

    /**
     * Constructor.
     * @param assetId the associated asset id
     * @param totalCount the total count
     */
    public ActivityStatsBase(final Long assetId, final Long totalCount) {
        this.assetId = assetId;
        this.totalCount = totalCount;
    }

    /**
     * @return the associated asset id
     */
    public Long getAssetId() {
        return assetId;
    }

    /**
     * @param assetId the associated asset id
     */
    public void setAssetId(Long assetId) {
        this.assetId = assetId;
    }

    /**
     * @return the total count
     */
    public Long getTotalCount() {
        return totalCount;
    }

    /**
     * @param totalCount the total count
     */
    public void setTotalCount(Long totalCount) {
        this.totalCount = totalCount;
    }


}
