package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.data.manager.PlacesDataManager;
import com.fenlazo.locator.data.network.rest.PlacesNetworking;
import com.fenlazo.locator.data.store.IDataStore;

import javax.inject.Inject;

/**
 * Implements PlacesDataManager over what Dagger hands it.
 */
public class PlacesDataManagerImpl implements PlacesDataManager {
    public final PlacesNetworking placesNetworking;
    public final IDataStore dataStore;

    @Inject
    public PlacesDataManagerImpl(PlacesNetworking placesNetworking, IDataStore dataStore) {
        this.placesNetworking = placesNetworking;
        this.dataStore = dataStore;
    }
}
