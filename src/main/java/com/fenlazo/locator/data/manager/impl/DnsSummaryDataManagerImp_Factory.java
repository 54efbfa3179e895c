/*
 * Dagger factory that builds DnsSummaryDataManagerImp from a data-store provider and a DNS-summary
 * networking provider.
 */
package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.data.manager.DnsSummaryDataManager;
import com.fenlazo.locator.data.network.rest.DnsSummaryNetworking;
import com.fenlazo.locator.data.store.IDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DnsSummaryDataManagerImp_Factory implements Factory<DnsSummaryDataManagerImp> {
    public final Provider<IDataStore> dataStoreProvider;
    public final Provider<DnsSummaryNetworking> dnsSummaryNetworkingProvider;

    public DnsSummaryDataManagerImp_Factory(Provider<IDataStore> dataStoreProvider, Provider<DnsSummaryNetworking> dnsSummaryNetworkingProvider) {
        this.dataStoreProvider = dataStoreProvider;
        this.dnsSummaryNetworkingProvider = dnsSummaryNetworkingProvider;
    }

    @Override
    public DnsSummaryDataManagerImp get() {
        // Each call asks both providers and returns a new manager. The argument order must match
        // the constructor, with the data store first.
        return new DnsSummaryDataManagerImp(dataStoreProvider.get(), dnsSummaryNetworkingProvider.get());
    }
}
