package com.fenlazo.locator.bizlogic.place

import com.fenlazo.ring.commons.entities.Location
import com.fenlazo.ring.commons.entities.Place
import io.reactivex.Maybe

/**
 * Finds the family's places that a location or a new place falls into.
 */
interface PlaceMatcherService {
    /** The place that contains the location, empty if none does. */
    fun getMatchingPlace(location: Location): Maybe<Place>

    /** An existing place that overlaps the given one, empty if none does. */
    fun findOverlappingPlace(place: Place): Maybe<Place>
}
