/*
 * Dagger factory that stores three providers and builds a new ManagedUsersDataManagerImpl on every
 * get.
 */
package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.data.manager.FolderDataManager;
import com.fenlazo.locator.data.manager.ManagedUsersDataManager;
import com.fenlazo.locator.data.network.rest.impl.ManagedUsersNetworkingImpl;
import com.fenlazo.locator.data.store.IDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ManagedUsersDataManagerImpl_Factory implements Factory<ManagedUsersDataManagerImpl> {
    public final Provider<ManagedUsersNetworkingImpl> managedUsersNetworkingImplProvider;
    public final Provider<IDataStore> dataStoreProvider;
    public final Provider<FolderDataManager> folderDataManagerProvider;

    public ManagedUsersDataManagerImpl_Factory(Provider<ManagedUsersNetworkingImpl> managedUsersNetworkingImplProvider, Provider<IDataStore> dataStoreProvider, Provider<FolderDataManager> folderDataManagerProvider) {
        this.managedUsersNetworkingImplProvider = managedUsersNetworkingImplProvider;
        this.dataStoreProvider = dataStoreProvider;
        this.folderDataManagerProvider = folderDataManagerProvider;
    }

    @Override
    public ManagedUsersDataManagerImpl get() {
        // Each provider is asked once per call, in the constructor's order: networking, data
        // store, folder manager. No instance is cached, so two calls give two managers.
        return new ManagedUsersDataManagerImpl(managedUsersNetworkingImplProvider.get(), dataStoreProvider.get(), folderDataManagerProvider.get());
    }

    /**
     * Only wraps the providers and calls none of them, so no dependency is resolved until get
     * runs.
     */
    public static ManagedUsersDataManagerImpl_Factory create(Provider<ManagedUsersNetworkingImpl> managedUsersNetworkingImplProvider, Provider<IDataStore> dataStoreProvider, Provider<FolderDataManager> folderDataManagerProvider) {
        return new ManagedUsersDataManagerImpl_Factory(managedUsersNetworkingImplProvider, dataStoreProvider, folderDataManagerProvider);
    }
}
