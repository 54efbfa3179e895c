package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.data.manager.SuggestedPlacesDataManager;
import com.fenlazo.locator.data.network.rest.SuggestedPlacesNetworking;
import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.locator.data.stores.PlaceSuggestionStore;
import com.fenlazo.ring.common.geo.GeocodeUtil;

import javax.inject.Inject;

/**
 * Implements SuggestedPlacesDataManager over what Dagger hands it.
 */
public class SuggestedPlacesDataManagerImpl implements SuggestedPlacesDataManager {
    public final SuggestedPlacesNetworking suggestedPlacesNetworking;
    public final GeocodeUtil geocodeUtil;
    public final IDataStore dataStore;
    public final PlaceSuggestionStore placeSuggestionStore;

    @Inject
    public SuggestedPlacesDataManagerImpl(SuggestedPlacesNetworking suggestedPlacesNetworking, GeocodeUtil geocodeUtil, IDataStore dataStore, PlaceSuggestionStore placeSuggestionStore) {
        this.suggestedPlacesNetworking = suggestedPlacesNetworking;
        this.geocodeUtil = geocodeUtil;
        this.dataStore = dataStore;
        this.placeSuggestionStore = placeSuggestionStore;
    }
}
