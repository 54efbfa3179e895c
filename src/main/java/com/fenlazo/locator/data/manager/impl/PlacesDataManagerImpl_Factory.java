/*
 * Builds a PlacesDataManagerImpl for Dagger. The two providers are kept as given. Each call to get
 * asks both providers for a value and passes them to a new manager, so this factory reuses no
 * instance between calls.
 */
package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.data.manager.PlacesDataManager;
import com.fenlazo.locator.data.network.rest.PlacesNetworking;
import com.fenlazo.locator.data.store.IDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlacesDataManagerImpl_Factory implements Factory<PlacesDataManagerImpl> {
    public final Provider<PlacesNetworking> placesNetworkingProvider;
    public final Provider<IDataStore> dataStoreProvider;

    public PlacesDataManagerImpl_Factory(Provider<PlacesNetworking> placesNetworkingProvider, Provider<IDataStore> dataStoreProvider) {
        this.placesNetworkingProvider = placesNetworkingProvider;
        this.dataStoreProvider = dataStoreProvider;
    }

    @Override
    public PlacesDataManagerImpl get() {
        return new PlacesDataManagerImpl(placesNetworkingProvider.get(), dataStoreProvider.get());
    }
}
