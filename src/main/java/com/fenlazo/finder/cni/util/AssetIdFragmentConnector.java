package com.fenlazo.finder.cni.util;

/**
 * Supplies an asset id.
 */
public interface AssetIdFragmentConnector {
    /**
     * Returns the asset id this implementer supplies.
     */
    public long getAssetId();
}
