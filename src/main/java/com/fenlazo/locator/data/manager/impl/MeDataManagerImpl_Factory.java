/*
 * Dagger factory that builds a new MeDataManagerImpl from four providers on each get. It has no
 * static create method, so callers construct it directly.
 */
package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.data.manager.MeDataManager;
import com.fenlazo.locator.data.network.rest.MeNetworking;
import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.locator.data.stores.ReactiveStore;
import java.util.Set;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MeDataManagerImpl_Factory implements Factory<MeDataManagerImpl> {
    public final Provider<MeNetworking> meNetworkingProvider;
    public final Provider<IDataStore> dataStoreProvider;
    public final Provider<ReactiveStore> reactiveStoreProvider;
    public final Provider<Set<?>> pluginsProvider;

    public MeDataManagerImpl_Factory(Provider<MeNetworking> meNetworkingProvider, Provider<IDataStore> dataStoreProvider, Provider<ReactiveStore> reactiveStoreProvider, Provider<Set<?>> pluginsProvider) {
        this.meNetworkingProvider = meNetworkingProvider;
        this.dataStoreProvider = dataStoreProvider;
        this.reactiveStoreProvider = reactiveStoreProvider;
        this.pluginsProvider = pluginsProvider;
    }

    @Override
    public MeDataManagerImpl get() {
        // Providers are asked in constructor order: networking, data store, reactive store, plugin
        // set.
        return new MeDataManagerImpl(meNetworkingProvider.get(), dataStoreProvider.get(), reactiveStoreProvider.get(), pluginsProvider.get());
    }
}
