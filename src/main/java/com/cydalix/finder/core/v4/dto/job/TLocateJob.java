/*
 * Tracks an asynchronous locate request for one asset and holds its TLocateContainer result.
 */
package com.cydalix.finder.core.v4.dto.job;

import com.cydalix.finder.core.v4.dto.location.TLocateContainer;

import java.io.Serializable;

public class TLocateJob extends TAsyncJob implements Serializable {

    private TLocateContainer result;
    /**
     * Primitive long, so the no-arg constructor leaves it 0 rather than null.
     */
    private long assetId;


    public TLocateJob() {
    }

    /**
     * id and the two status flags go to TAsyncJob; result is stored as given and may be null.
     */
    public TLocateJob(String id, long assetId, boolean isComplete, boolean isFailed, TLocateContainer result) {
        super(id, isComplete, isFailed);
        this.result = result;
        this.assetId = assetId;
    }

    public TLocateContainer getResult() {
        return result;
    }

    public long getAssetId() {
        return assetId;
    }

    public void setResult(TLocateContainer result) {
        this.result = result;
    }

    public void setAssetId(long assetId) {
        this.assetId = assetId;
    }

}
