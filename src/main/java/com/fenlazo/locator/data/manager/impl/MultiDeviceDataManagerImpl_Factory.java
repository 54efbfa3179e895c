/*
 * Dagger factory for MultiDeviceDataManagerImpl that holds one provider per constructor argument.
 * The constructor only stores the six providers; get asks each once and returns a new manager on
 * every call. Unlike the ManagedUsers and NetworkLocate factories, there is no static create
 * method.
 */
package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.bizlogic.me.MeService;
import com.fenlazo.locator.data.manager.FolderDataManager;
import com.fenlazo.locator.data.manager.MultiDeviceDataManager;
import com.fenlazo.locator.data.network.rest.MultiDeviceNetworking;
import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.locator.data.stores.CurrentGroupStore;
import com.fenlazo.locator.data.stores.ReactiveStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MultiDeviceDataManagerImpl_Factory implements Factory<MultiDeviceDataManagerImpl> {
    public final Provider<MultiDeviceNetworking> multiDeviceNetworkingProvider;
    public final Provider<IDataStore> dataStoreProvider;
    public final Provider<ReactiveStore> reactiveStoreProvider;
    public final Provider<CurrentGroupStore> currentGroupStoreProvider;
    public final Provider<FolderDataManager> folderDataManagerProvider;
    public final Provider<MeService> meServiceProvider;

    public MultiDeviceDataManagerImpl_Factory(Provider<MultiDeviceNetworking> multiDeviceNetworkingProvider, Provider<IDataStore> dataStoreProvider, Provider<ReactiveStore> reactiveStoreProvider, Provider<CurrentGroupStore> currentGroupStoreProvider, Provider<FolderDataManager> folderDataManagerProvider, Provider<MeService> meServiceProvider) {
        this.multiDeviceNetworkingProvider = multiDeviceNetworkingProvider;
        this.dataStoreProvider = dataStoreProvider;
        this.reactiveStoreProvider = reactiveStoreProvider;
        this.currentGroupStoreProvider = currentGroupStoreProvider;
        this.folderDataManagerProvider = folderDataManagerProvider;
        this.meServiceProvider = meServiceProvider;
    }

    @Override
    public MultiDeviceDataManagerImpl get() {
        // Arguments follow the manager's constructor: networking, data store, reactive store,
        // current group store, folder manager, me service. Keep this order when adding a
        // dependency.
        return new MultiDeviceDataManagerImpl(multiDeviceNetworkingProvider.get(), dataStoreProvider.get(), reactiveStoreProvider.get(), currentGroupStoreProvider.get(), folderDataManagerProvider.get(), meServiceProvider.get());
    }
}
