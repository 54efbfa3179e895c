package com.fenlazo.locator.data.stores;

/**
 * Local switch for the kids-plan unlimited data feature.
 */
public interface KidsPlanUnlimitedDataStore {
    boolean getEnabled();
}
