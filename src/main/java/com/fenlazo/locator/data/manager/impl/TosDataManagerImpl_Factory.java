/*
 * Builds a TosDataManagerImpl for Dagger from providers of the terms networking and MeDataManager.
 * Each get reads both providers and returns a new manager, so the MeDataManager it uses is
 * whatever that provider supplies at that moment.
 */
package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.data.manager.MeDataManager;
import com.fenlazo.locator.data.manager.TosDataManager;
import com.fenlazo.locator.data.network.rest.TosNetworking;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TosDataManagerImpl_Factory implements Factory<TosDataManagerImpl> {
    public final Provider<TosNetworking> tosNetworkingProvider;
    public final Provider<MeDataManager> meDataManagerProvider;

    public TosDataManagerImpl_Factory(Provider<TosNetworking> tosNetworkingProvider, Provider<MeDataManager> meDataManagerProvider) {
        this.tosNetworkingProvider = tosNetworkingProvider;
        this.meDataManagerProvider = meDataManagerProvider;
    }

    @Override
    public TosDataManagerImpl get() {
        return new TosDataManagerImpl(tosNetworkingProvider.get(), meDataManagerProvider.get());
    }
}
