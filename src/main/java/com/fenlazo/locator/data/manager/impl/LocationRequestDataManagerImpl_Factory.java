/*
 * Dagger factory that builds LocationRequestDataManagerImpl from a location-store provider and a
 * location-request networking provider.
 */
package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.data.manager.LocationRequestDataManager;
import com.fenlazo.locator.data.network.rest.LocationRequestNetworking;
import com.fenlazo.locator.data.stores.LocationStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationRequestDataManagerImpl_Factory implements Factory<LocationRequestDataManagerImpl> {
    public final Provider<LocationStore> locationStoreProvider;
    public final Provider<LocationRequestNetworking> locationRequestNetworkingProvider;

    public LocationRequestDataManagerImpl_Factory(Provider<LocationStore> locationStoreProvider, Provider<LocationRequestNetworking> locationRequestNetworkingProvider) {
        this.locationStoreProvider = locationStoreProvider;
        this.locationRequestNetworkingProvider = locationRequestNetworkingProvider;
    }

    @Override
    public LocationRequestDataManagerImpl get() {
        // Each call creates a new manager, asking the store provider before the networking
        // provider as the constructor expects. Whether managers built this way share one location
        // store depends on how that provider was bound.
        return new LocationRequestDataManagerImpl(locationStoreProvider.get(), locationRequestNetworkingProvider.get());
    }
}
