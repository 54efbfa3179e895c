package com.cydalix.finder.core.v4.dto;

import java.io.Serializable;

// The total number of activity for one asset.
public class TActivityStats
    implements Serializable
{

    // The asset associated with this activity.
    private Long assetId;

    // The total number of activity events for the asset.
    private Long totalCount;

    public TActivityStats()
    {
    }

    /**
     * Both values are boxed, so null means "not known", which is distinct from a count of zero.
     */
    public TActivityStats(Long assetId, Long totalCount)
    {
        this.assetId = assetId;
        this.totalCount = totalCount;
    }

    public Long getAssetId()
    {
        return assetId;
    }

    public void setAssetId(Long assetId)
    {
        this.assetId = assetId;
    }

    public Long getTotalCount()
    {
        return totalCount;
    }

    public void setTotalCount(Long totalCount)
    {
        this.totalCount = totalCount;
    }

}
