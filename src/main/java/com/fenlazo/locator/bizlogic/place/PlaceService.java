/*
 * Sets out the place operations that callers use. Reads come as Maybe, Single or Observable;
 * writes come as Single or Completable. The three default methods are other names that only
 * delegate, so an implementation supplies just the abstract methods.
 */
package com.fenlazo.locator.bizlogic.place;

import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.commons.entities.Place;
import com.fenlazo.ring.commons.entities.PlacesConfig;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

/**
 * The family's places (geofences): reading, creating, editing and deleting them.
 */
public interface PlaceService {

    Maybe<Place> getPlaceById(String placeId);

    /**
     * The boolean decides whether places tied to disabled devices are included;
     * PlaceMatcherServiceImpl passes true.
     */
    Observable<List<Place>> getCurrentGroupPlaces(boolean includeDisabledDevices);

    Single<List<Place>> getEnabledPlacesForUser(String userId);

    /**
     * A stream of Booleans that callers can watch to learn when clearCache has taken effect.
     */
    Observable<Boolean> getCacheClearedStream();

    Single<PlacesConfig> getPlaceConfig();

    /**
     * Creating, updating and deleting all take the Group the place belongs to along with the
     * place.
     */
    Single<Place> createPlace(Group group, Place place);

    Observable<List<Place>> getPlacesForGroup(String groupId, boolean includeDisabledDevices);

    Single<Place> updatePlace(Group group, Place place);

    Maybe<Place> getPlaceByName(String placeName);

    Completable deletePlace(Group group, Place place);

    Completable clearCache();

    /** The callers' name for getPlaceById. */
    default Maybe<Place> getPlace(String placeId) {
        return getPlaceById(placeId);
    }

    /** The callers' name for getCurrentGroupPlaces. */
    default Observable<List<Place>> getPlaces(boolean includeDisabledDevices) {
        // A boolean argument selects this overload and a String selects the next one. Both only
        // delegate, so overriding getCurrentGroupPlaces or getEnabledPlacesForUser also changes
        // what getPlaces returns.
        return getCurrentGroupPlaces(includeDisabledDevices);
    }

    /** The callers' name for getEnabledPlacesForUser. */
    default Single<List<Place>> getPlaces(String userId) {
        return getEnabledPlacesForUser(userId);
    }
}
