package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.data.manager.TimeLimitsDataManager;
import com.fenlazo.locator.data.network.rest.TimeLimitsNetworking;
import com.fenlazo.locator.data.store.IDataStore;

import javax.inject.Inject;

/**
 * Implements TimeLimitsDataManager over what Dagger hands it.
 */
public class TimeLimitsDataManagerImpl implements TimeLimitsDataManager {
    public final TimeLimitsNetworking timeLimitsNetworking;
    public final IDataStore dataStore;

    @Inject
    public TimeLimitsDataManagerImpl(TimeLimitsNetworking timeLimitsNetworking, IDataStore dataStore) {
        this.timeLimitsNetworking = timeLimitsNetworking;
        this.dataStore = dataStore;
    }
}
