package com.fenlazo.finder.cni;

/**
 * Activity implementations of this class usually display the child state of CNI features.
 */
public interface ChildStateDisplayer {

    /** Perform update of display after receiving intent indicating all children fetched. */
    public void onFetchAllDone();

    /**
     * Receives the fetched child's asset id, never -1.
     */
    public void onChildFetched(long assetId);

    public void invalidToken();
}
