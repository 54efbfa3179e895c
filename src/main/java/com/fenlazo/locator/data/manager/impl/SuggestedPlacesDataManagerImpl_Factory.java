/*
 * Builds a SuggestedPlacesDataManagerImpl for Dagger from four providers: the networking, the
 * geocoder, the data store and the suggestion store. get reads each provider once per call, in the
 * constructor's parameter order, and returns a new manager. The static create only wraps the same
 * four providers in a new factory.
 */
package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.data.manager.SuggestedPlacesDataManager;
import com.fenlazo.locator.data.network.rest.SuggestedPlacesNetworking;
import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.locator.data.stores.PlaceSuggestionStore;
import com.fenlazo.ring.common.geo.GeocodeUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SuggestedPlacesDataManagerImpl_Factory implements Factory<SuggestedPlacesDataManagerImpl> {
    public final Provider<SuggestedPlacesNetworking> suggestedPlacesNetworkingProvider;
    public final Provider<GeocodeUtil> geocodeUtilProvider;
    public final Provider<IDataStore> dataStoreProvider;
    public final Provider<PlaceSuggestionStore> placeSuggestionStoreProvider;

    public SuggestedPlacesDataManagerImpl_Factory(Provider<SuggestedPlacesNetworking> suggestedPlacesNetworkingProvider, Provider<GeocodeUtil> geocodeUtilProvider, Provider<IDataStore> dataStoreProvider, Provider<PlaceSuggestionStore> placeSuggestionStoreProvider) {
        this.suggestedPlacesNetworkingProvider = suggestedPlacesNetworkingProvider;
        this.geocodeUtilProvider = geocodeUtilProvider;
        this.dataStoreProvider = dataStoreProvider;
        this.placeSuggestionStoreProvider = placeSuggestionStoreProvider;
    }

    @Override
    public SuggestedPlacesDataManagerImpl get() {
        // No instance is cached here, so two get calls yield two managers; whether they share
        // parts depends on how the providers are scoped.
        return new SuggestedPlacesDataManagerImpl(suggestedPlacesNetworkingProvider.get(), geocodeUtilProvider.get(), dataStoreProvider.get(), placeSuggestionStoreProvider.get());
    }

    /**
     * Gives the same result as calling the constructor, and the providers are passed on without
     * any null check.
     */
    public static SuggestedPlacesDataManagerImpl_Factory create(Provider<SuggestedPlacesNetworking> suggestedPlacesNetworkingProvider, Provider<GeocodeUtil> geocodeUtilProvider, Provider<IDataStore> dataStoreProvider, Provider<PlaceSuggestionStore> placeSuggestionStoreProvider) {
        return new SuggestedPlacesDataManagerImpl_Factory(suggestedPlacesNetworkingProvider, geocodeUtilProvider, dataStoreProvider, placeSuggestionStoreProvider);
    }
}
