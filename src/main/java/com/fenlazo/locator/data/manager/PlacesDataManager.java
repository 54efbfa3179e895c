package com.fenlazo.locator.data.manager;

import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.commons.entities.Place;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * The family's places (home, school ...), stored and on the gateway.
 */
public interface PlacesDataManager {
    Maybe<Place> getPlaceById(String placeId);

    Maybe<Place> getPlaceByName(String name);

    Observable<List<Place>> getPlacesForGroup(String groupId, boolean includeDisabledDevices);

    Single<Place> createPlace(Group group, Place place);

    Single<Place> updatePlace(Group group, Place place);

    Completable deletePlace(Group group, Place place);

    /** Forgets the stored places, so the next read loads them again. */
    Completable clearCache();
}
