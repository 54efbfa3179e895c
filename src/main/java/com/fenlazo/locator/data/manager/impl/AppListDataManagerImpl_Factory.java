/*
 * Supplies AppListDataManagerImpl to Dagger from one provider of the single-device networking,
 * which the manager hands its app list uploads to.
 */
package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.data.manager.AppListDataManager;
import com.fenlazo.locator.data.network.rest.SingleDeviceNetworking;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppListDataManagerImpl_Factory implements Factory<AppListDataManagerImpl> {
    public final Provider<SingleDeviceNetworking> singleDeviceNetworkingProvider;

    public AppListDataManagerImpl_Factory(Provider<SingleDeviceNetworking> singleDeviceNetworkingProvider) {
        this.singleDeviceNetworkingProvider = singleDeviceNetworkingProvider;
    }

    @Override
    public AppListDataManagerImpl get() {
        // The provider is read on each get(), so every call builds a new manager.
        return new AppListDataManagerImpl(singleDeviceNetworkingProvider.get());
    }
}
