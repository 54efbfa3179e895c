/*
 * Dagger factory that builds FolderDataManagerImpl from four providers, for folder networking, the
 * data store, the reactive store and the context resource provider.
 */
package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.dagger.impl.ContextResourceProvider;
import com.fenlazo.locator.data.manager.FolderDataManager;
import com.fenlazo.locator.data.network.rest.FolderNetworking;
import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.locator.data.stores.ReactiveStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FolderDataManagerImpl_Factory implements Factory<FolderDataManagerImpl> {
    public final Provider<FolderNetworking> folderNetworkingProvider;
    public final Provider<IDataStore> dataStoreProvider;
    public final Provider<ReactiveStore> reactiveStoreProvider;
    public final Provider<ContextResourceProvider> contextResourceProviderProvider;

    public FolderDataManagerImpl_Factory(Provider<FolderNetworking> folderNetworkingProvider, Provider<IDataStore> dataStoreProvider, Provider<ReactiveStore> reactiveStoreProvider, Provider<ContextResourceProvider> contextResourceProviderProvider) {
        this.folderNetworkingProvider = folderNetworkingProvider;
        this.dataStoreProvider = dataStoreProvider;
        this.reactiveStoreProvider = reactiveStoreProvider;
        this.contextResourceProviderProvider = contextResourceProviderProvider;
    }

    @Override
    public FolderDataManagerImpl get() {
        // Returns a new manager per call, asking the four providers in constructor order. Each
        // argument has a distinct type, so passing them in the wrong order would fail to compile
        // rather than wire the wrong object.
        return new FolderDataManagerImpl(folderNetworkingProvider.get(), dataStoreProvider.get(), reactiveStoreProvider.get(), contextResourceProviderProvider.get());
    }
}
