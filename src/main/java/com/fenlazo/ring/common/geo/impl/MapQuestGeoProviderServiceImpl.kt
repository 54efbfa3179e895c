/*
 * Serves the geo provider calls from three sources: distances from LatLon's great-circle formula,
 * a new PlainMapProvider per call, and geocoding from a MapQuest client built on first use. Both
 * geocoding calls go through addresses(), which flattens every result's locations into
 * GeocodeAddress values in response order.
 */
package com.fenlazo.ring.common.geo.impl

import android.content.Context
import com.fenlazo.ring.common.geo.GeocodeAddress
import com.fenlazo.ring.common.geo.GeospatialMeasurer
import com.fenlazo.ring.common.geo.LatLon
import com.fenlazo.ring.common.geo.impl.geocoding.DaggerMapQuestServiceComponent
import com.fenlazo.ring.common.geo.impl.geocoding.MapQuestApiParams
import com.fenlazo.ring.common.geo.impl.geocoding.MapQuestGeocodingResponse
import com.fenlazo.ring.common.geo.impl.geocoding.MapQuestServiceModule
import com.fenlazo.ring.common.geo.map.GeoProviderService
import com.fenlazo.ring.common.geo.map.MapProvider
import com.fenlazo.ring.common.geo.map.PlainMapProvider
import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject

/**
 * The app's geo provider: great-circle measuring, the platform geocoder for addresses, and a map
 * that keeps its markers and camera without drawing (no map renderer is in this build).
 */
class MapQuestGeoProviderServiceImpl @Inject constructor() : GeoProviderService {

    private val measurer = object : GeospatialMeasurer {
        override fun distanceMeters(from: LatLon, to: LatLon): Double = from.distanceTo(to)
    }

    override fun createMapProvider(context: Context): MapProvider = PlainMapProvider()

    override fun getGeospatialMeasurer(): GeospatialMeasurer = measurer

    /**
     * Built lazily on the first geocoding call, so the endpoint and key are read from the system
     * properties then rather than at construction; the one client is reused afterwards.
     */
    private val mapQuest by lazy {
        DaggerMapQuestServiceComponent.builder().mapQuestServiceModule(MapQuestServiceModule(MapQuestApiParams.fromSettings())).build()
    }

    /**
     * Sends "lat,lon" as the location and completes empty when the answer holds no location; a
     * failed request fails the Maybe.
     */
    override fun reverseGeocode(context: Context, latLon: LatLon): Maybe<GeocodeAddress> =
            mapQuest.mapQuestApi().reverse(mapQuest.mapQuestApiParams().apiKey, "${latLon.lat},${latLon.lon}")
                    .flatMapMaybe { response -> addresses(response).firstOrNull()?.let { Maybe.just(it) } ?: Maybe.empty() }

    override fun geocode(context: Context, query: String, maxResults: Int, near: LatLon?): Single<List<GeocodeAddress>> =
            mapQuest.mapQuestApi().address(mapQuest.mapQuestApiParams().apiKey, query, maxResults).map { response ->
                val found = addresses(response)
                // Without a reference point the service's order is kept; otherwise results 300 km
                // and 2 km away come back with the 2 km one first.
                if (near == null) found else found.sortedBy { it.latLon.distanceTo(near) }
            }

    private fun addresses(response: MapQuestGeocodingResponse): List<GeocodeAddress> =
            response.results.orEmpty().flatMap { it.locations.orEmpty() }
                    .map { GeocodeAddress(it.street, it.adminArea5, it.adminArea3, it.latLng.lat, it.latLng.lng) }
}
