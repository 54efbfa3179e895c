/*
 * Lists, creates, updates and deletes a group's places.
 */
package com.fenlazo.locator.data.network.rest;

import com.fenlazo.ring.commons.entities.Place;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Gateway calls of a family's places.
 */
public interface PlacesNetworking {
    /**
     * The includeDisabledDevices flag is chosen on each call.
     */
    Single<List<Place>> getPlaces(String groupId, boolean includeDisabledDevices);

    /**
     * Create and update both answer with a Place, while delete only completes.
     */
    Single<Place> createPlace(String groupId, Place place);

    Single<Place> updatePlace(String groupId, Place place);

    Completable deletePlace(String groupId, String placeId);
}
