package com.fenlazo.locator.data.stores;

import javax.inject.Inject;

/**
 * The switch as this app has it: never set locally, so the backend's carrier setting decides.
 */
public class NoOpKidsPlanUnlimitedDataStoreImpl implements KidsPlanUnlimitedDataStore {
    @Inject
    public NoOpKidsPlanUnlimitedDataStoreImpl() {
    }

    @Override
    public boolean getEnabled() {
        return false;
    }
}
