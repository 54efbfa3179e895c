package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.data.manager.LimitsDataManager;
import com.fenlazo.locator.data.network.rest.LimitsNetworking;

import javax.inject.Inject;

/**
 * Implements LimitsDataManager over what Dagger hands it.
 */
public class LimitsDataManagerImpl implements LimitsDataManager {
    public final LimitsNetworking limitsNetworking;

    @Inject
    public LimitsDataManagerImpl(LimitsNetworking limitsNetworking) {
        this.limitsNetworking = limitsNetworking;
    }
}
