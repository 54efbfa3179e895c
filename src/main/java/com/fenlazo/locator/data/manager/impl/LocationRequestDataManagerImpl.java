/*
 * Asks the networking layer for a member's location and, once that request succeeds, records it in
 * the location store as the last location request.
 */
package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.data.manager.LocationRequestDataManager;
import com.fenlazo.locator.data.network.rest.LocationRequestNetworking;
import com.fenlazo.locator.data.stores.LocationStore;

import io.reactivex.Completable;

import javax.inject.Inject;

/**
 * Implements LocationRequestDataManager over what Dagger hands it.
 */
public class LocationRequestDataManagerImpl implements LocationRequestDataManager {
    public final LocationStore locationStore;
    public final LocationRequestNetworking locationRequestNetworking;

    @Inject
    public LocationRequestDataManagerImpl(LocationStore locationStore, LocationRequestNetworking locationRequestNetworking) {
        this.locationStore = locationStore;
        this.locationRequestNetworking = locationRequestNetworking;
    }

    @Override
    public Completable requestLocation(String groupId, String userId, String requestId, String trigger) {
        // The store is written only on completion, with requestId before userId. A failed request
        // leaves the previously recorded request in place.
        return locationRequestNetworking.requestLocation(groupId, userId, requestId, trigger)
                .doOnComplete(() -> locationStore.setLastLocationRequest(requestId, userId));
    }
}
