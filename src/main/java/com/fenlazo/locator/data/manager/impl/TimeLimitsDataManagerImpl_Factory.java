/*
 * Builds a TimeLimitsDataManagerImpl for Dagger from the networking and data store providers. Each
 * get returns a new manager, and the manager keeps its restriction lists in an instance map, so
 * the stored lists are shared only by callers holding the same instance.
 */
package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.data.manager.TimeLimitsDataManager;
import com.fenlazo.locator.data.network.rest.TimeLimitsNetworking;
import com.fenlazo.locator.data.store.IDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimeLimitsDataManagerImpl_Factory implements Factory<TimeLimitsDataManagerImpl> {
    public final Provider<TimeLimitsNetworking> timeLimitsNetworkingProvider;
    public final Provider<IDataStore> dataStoreProvider;

    public TimeLimitsDataManagerImpl_Factory(Provider<TimeLimitsNetworking> timeLimitsNetworkingProvider, Provider<IDataStore> dataStoreProvider) {
        this.timeLimitsNetworkingProvider = timeLimitsNetworkingProvider;
        this.dataStoreProvider = dataStoreProvider;
    }

    @Override
    public TimeLimitsDataManagerImpl get() {
        return new TimeLimitsDataManagerImpl(timeLimitsNetworkingProvider.get(), dataStoreProvider.get());
    }
}
