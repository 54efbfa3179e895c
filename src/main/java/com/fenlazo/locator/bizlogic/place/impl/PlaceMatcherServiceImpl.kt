/*
 * Finds matches from a single snapshot of the current group's places, taken with
 * includeDisabledDevices set to true and read once per call. Each Place is treated as a circle:
 * its latLon is the centre and radiusMeters the radius, with distances taken from
 * GeospatialMeasurer. Because each call takes a new snapshot, a new match sees changes made to
 * places between calls.
 */
package com.fenlazo.locator.bizlogic.place.impl

import com.fenlazo.locator.bizlogic.place.PlaceMatcherService
import com.fenlazo.locator.bizlogic.place.PlaceService
import com.fenlazo.ring.common.geo.GeospatialMeasurer
import com.fenlazo.ring.commons.entities.Location
import com.fenlazo.ring.commons.entities.Place
import io.reactivex.Maybe
import javax.inject.Inject

/**
 * Matches locations and places against the family's places (enabled devices included): a location
 * is at the nearest place whose circle holds it; two places overlap when their circles do.
 */
class PlaceMatcherServiceImpl @Inject constructor(
        val placeService: PlaceService,
        val geospatialMeasurer: GeospatialMeasurer) : PlaceMatcherService {

    override fun getMatchingPlace(location: Location): Maybe<Place> {
        // A location with no latitude or no longitude completes empty without reading the places.
        val lat = location.lat ?: return Maybe.empty()
        val lon = location.lon ?: return Maybe.empty()
        val latLon = com.fenlazo.ring.common.geo.LatLon(lat, lon)
        // Keeps the places whose circle holds the point, edge included (<=), and returns the
        // nearest. Example: A with radius 100 is 80 m away and B with radius 50 is 30 m away. Both
        // hold the point and B wins at 30 m. An empty place list completes empty.
        return places().flatMapMaybe { places ->
            places.map { it to geospatialMeasurer.distanceMeters(latLon, it.latLon) }
                    .filter { (place, distance) -> distance <= place.radiusMeters }
                    .minByOrNull { it.second }
                    ?.let { Maybe.just(it.first) } ?: Maybe.empty()
        }
    }

    /**
     * Two circles overlap when the distance between centres is strictly less than the sum of the
     * radii. With radii 100 and 50, 149 m overlaps and 150 m does not. A place with the same id is
     * skipped, so an edited place never matches itself. The first hit in list order is returned,
     * not the nearest.
     */
    override fun findOverlappingPlace(place: Place): Maybe<Place> = places().flatMapMaybe { places ->
        places.firstOrNull { other ->
            other.id != place.id &&
                    geospatialMeasurer.distanceMeters(place.latLon, other.latLon) < place.radiusMeters + other.radiusMeters
        }?.let { Maybe.just(it) } ?: Maybe.empty()
    }

    /**
     * firstOrError takes only the first emitted list and ends the subscription. If the stream
     * completes without a list, the result fails with NoSuchElementException.
     */
    private fun places() = placeService.getCurrentGroupPlaces(true).firstOrError()
}
