/*
 * Dagger factory that builds LimitsDataManagerImpl around the limits networking client from its
 * provider.
 */
package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.data.manager.LimitsDataManager;
import com.fenlazo.locator.data.network.rest.LimitsNetworking;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LimitsDataManagerImpl_Factory implements Factory<LimitsDataManagerImpl> {
    public final Provider<LimitsNetworking> limitsNetworkingProvider;

    public LimitsDataManagerImpl_Factory(Provider<LimitsNetworking> limitsNetworkingProvider) {
        this.limitsNetworkingProvider = limitsNetworkingProvider;
    }

    @Override
    public LimitsDataManagerImpl get() {
        // Each call gives a new manager with its own empty limits cache.
        return new LimitsDataManagerImpl(limitsNetworkingProvider.get());
    }
}
