package com.cydalix.finder.core.v4.dto;

import java.io.Serializable;

// The activity count for the given asset and stats bin.
public class TAssetStatsBin
    implements Serializable
{

    // The asset associated with this activity.
    private Long assetId;

    // The stats bin for which the stats count was totalled.
    private TStatsBin statsBin;

    // The total number of activity events for the asset.
    private Long totalCount;

    public TAssetStatsBin()
    {
    }

    /**
     * One record per asset and stats bin. Here totalCount counts only the events in that bin,
     * whereas TActivityStats totals all activity of the asset.
     */
    public TAssetStatsBin(Long assetId, TStatsBin statsBin, Long totalCount)
    {
        this.assetId = assetId;
        this.statsBin = statsBin;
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

    public TStatsBin getStatsBin()
    {
        return statsBin;
    }

    public void setStatsBin(TStatsBin statsBin)
    {
        this.statsBin = statsBin;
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
