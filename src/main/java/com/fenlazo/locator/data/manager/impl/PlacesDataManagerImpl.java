/*
 * Lookups by id or name query the database for the first matching Place. Listing a group's places
 * fetches from the gateway and hands the answer to the store's replace. Create and update store
 * the Place the gateway returns, delete removes the stored row after the gateway succeeds, and
 * clearCache empties the local Place rows without a gateway call.
 */
package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.data.manager.PlacesDataManager;
import com.fenlazo.locator.data.network.rest.PlacesNetworking;
import com.fenlazo.locator.data.store.IDataStore;

import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.commons.entities.Place;
import com.fenlazo.ring.commons.entities.query.Query;
import com.fenlazo.ring.commons.entities.query.QueryCondition;

import java.util.Collections;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import javax.inject.Inject;

/**
 * The family's places: reads come from the database, changes go to the gateway first and what it
 * answers is stored.
 */
public class PlacesDataManagerImpl implements PlacesDataManager {
    public final PlacesNetworking placesNetworking;
    public final IDataStore dataStore;

    @Inject
    public PlacesDataManagerImpl(PlacesNetworking placesNetworking, IDataStore dataStore) {
        this.placesNetworking = placesNetworking;
        this.dataStore = dataStore;
    }

    @Override
    public Maybe<Place> getPlaceById(String placeId) {
        return findBy("id", placeId);
    }

    @Override
    public Maybe<Place> getPlaceByName(String name) {
        return findBy("name", name);
    }

    private Maybe<Place> findBy(String field, String value) {
        // The field is matched against a one-value list. firstElement yields only the first of
        // several matches, such as two places with the same name, and completes empty when there
        // is none.
        return dataStore.findFirst(Place.class, new QueryCondition.InEqualsString(field, Collections.singletonList(value)))
                .firstElement();
    }

    @Override
    public Observable<List<Place>> getPlacesForGroup(String groupId, boolean includeDisabledDevices) {
        // The replace is keyed by a Query over Place with no condition, not by groupId. The list
        // is emitted once the replace completes, and the Single becomes a one-item Observable.
        return placesNetworking.getPlaces(groupId, includeDisabledDevices)
                .flatMap(places -> dataStore.replace(Collections.singletonList(new Query(Place.class)), places).toSingleDefault(places))
                .toObservable();
    }

    @Override
    public Single<Place> createPlace(Group group, Place place) {
        return placesNetworking.createPlace(group.getId(), place).flatMap(this::store);
    }

    @Override
    public Single<Place> updatePlace(Group group, Place place) {
        return placesNetworking.updatePlace(group.getId(), place).flatMap(this::store);
    }

    private Single<Place> store(Place place) {
        // Stores and returns the gateway's Place rather than the caller's argument. If the write
        // fails, the caller gets the error even though the gateway already holds the change.
        return dataStore.createOrUpdate(place).ignoreElements().toSingleDefault(place);
    }

    @Override
    public Completable deletePlace(Group group, Place place) {
        // The delete by place id runs only after the gateway delete completes, so on gateway
        // failure the stored place stays.
        return placesNetworking.deletePlace(group.getId(), place.getId())
                .andThen(dataStore.delete("id", place.getId(), Place.class).ignoreElements());
    }

    @Override
    public Completable clearCache() {
        // Removes local rows only; a later getPlacesForGroup fetches the places again from the
        // gateway.
        return dataStore.deleteAll(Place.class).ignoreElements();
    }
}
