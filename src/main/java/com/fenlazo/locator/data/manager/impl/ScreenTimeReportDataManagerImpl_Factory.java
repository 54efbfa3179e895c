/*
 * Builds a ScreenTimeReportDataManagerImpl for Dagger. It holds providers for the networking and
 * the data store, and get asks each for a value in the constructor's argument order, then builds a
 * new manager, so every get returns a fresh instance.
 */
package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.data.manager.ScreenTimeReportDataManager;
import com.fenlazo.locator.data.network.rest.ScreenTimeReportNetworking;
import com.fenlazo.locator.data.store.IDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScreenTimeReportDataManagerImpl_Factory implements Factory<ScreenTimeReportDataManagerImpl> {
    public final Provider<ScreenTimeReportNetworking> screenTimeReportNetworkingProvider;
    public final Provider<IDataStore> dataStoreProvider;

    public ScreenTimeReportDataManagerImpl_Factory(Provider<ScreenTimeReportNetworking> screenTimeReportNetworkingProvider, Provider<IDataStore> dataStoreProvider) {
        this.screenTimeReportNetworkingProvider = screenTimeReportNetworkingProvider;
        this.dataStoreProvider = dataStoreProvider;
    }

    @Override
    public ScreenTimeReportDataManagerImpl get() {
        return new ScreenTimeReportDataManagerImpl(screenTimeReportNetworkingProvider.get(), dataStoreProvider.get());
    }
}
