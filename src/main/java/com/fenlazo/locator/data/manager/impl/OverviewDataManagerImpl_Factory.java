/*
 * Dagger factory for OverviewDataManagerImpl that keeps seven providers, one per constructor
 * argument. The constructor only stores them; each get asks every provider once and returns a new
 * manager. Whether dependencies are shared depends on how the providers are scoped, not on this
 * class.
 */
package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.data.manager.FolderDataManager;
import com.fenlazo.locator.data.manager.OverviewDataManager;
import com.fenlazo.locator.data.manager.UserDataManager;
import com.fenlazo.locator.data.network.rest.OverviewNetworking;
import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.locator.data.stores.LocationStore;
import com.fenlazo.locator.data.stores.ReactiveStore;
import java.util.Set;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OverviewDataManagerImpl_Factory implements Factory<OverviewDataManagerImpl> {
    public final Provider<OverviewNetworking> overviewNetworkingProvider;
    public final Provider<IDataStore> dataStoreProvider;
    public final Provider<LocationStore> locationStoreProvider;
    public final Provider<ReactiveStore> reactiveStoreProvider;
    public final Provider<UserDataManager> userDataManagerProvider;
    public final Provider<FolderDataManager> folderDataManagerProvider;
    public final Provider<Set<?>> pluginsProvider;

    public OverviewDataManagerImpl_Factory(Provider<OverviewNetworking> overviewNetworkingProvider, Provider<IDataStore> dataStoreProvider, Provider<LocationStore> locationStoreProvider, Provider<ReactiveStore> reactiveStoreProvider, Provider<UserDataManager> userDataManagerProvider, Provider<FolderDataManager> folderDataManagerProvider, Provider<Set<?>> pluginsProvider) {
        this.overviewNetworkingProvider = overviewNetworkingProvider;
        this.dataStoreProvider = dataStoreProvider;
        this.locationStoreProvider = locationStoreProvider;
        this.reactiveStoreProvider = reactiveStoreProvider;
        this.userDataManagerProvider = userDataManagerProvider;
        this.folderDataManagerProvider = folderDataManagerProvider;
        this.pluginsProvider = pluginsProvider;
    }

    @Override
    public OverviewDataManagerImpl get() {
        // Arguments follow the constructor: networking, data store, location store, reactive
        // store, user manager, folder manager, plugin set. Since each get makes a new manager,
        // each one starts with an empty overview cache.
        return new OverviewDataManagerImpl(overviewNetworkingProvider.get(), dataStoreProvider.get(), locationStoreProvider.get(), reactiveStoreProvider.get(), userDataManagerProvider.get(), folderDataManagerProvider.get(), pluginsProvider.get());
    }
}
