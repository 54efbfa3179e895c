package com.fenlazo.ring.common.geo.map

import android.content.Context
import com.fenlazo.ring.common.geo.GeocodeAddress
import com.fenlazo.ring.common.geo.GeospatialMeasurer
import com.fenlazo.ring.common.geo.LatLon
import io.reactivex.Maybe
import io.reactivex.Single

/**
 * One provider of geo services (maps, geocoding, measuring): the screens and GeocodeUtil take
 * them from here, so the provider can be swapped in one place.
 */
interface GeoProviderService {
    fun createMapProvider(context: Context): MapProvider

    fun getGeospatialMeasurer(): GeospatialMeasurer

    /** The address at that point, or nothing when none is known. */
    fun reverseGeocode(context: Context, latLon: LatLon): Maybe<GeocodeAddress>

    /** Up to [maxResults] addresses that match [query], nearest to [near] first when given. */
    fun geocode(context: Context, query: String, maxResults: Int, near: LatLon?): Single<List<GeocodeAddress>>
}
