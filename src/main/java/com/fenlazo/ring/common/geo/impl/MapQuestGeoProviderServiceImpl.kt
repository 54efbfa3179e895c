package com.fenlazo.ring.common.geo.impl

import android.content.Context
import android.location.Geocoder
import com.fenlazo.ring.common.geo.GeocodeAddress
import com.fenlazo.ring.common.geo.GeospatialMeasurer
import com.fenlazo.ring.common.geo.LatLon
import com.fenlazo.ring.common.geo.map.GeoProviderService
import com.fenlazo.ring.common.geo.map.MapProvider
import com.fenlazo.ring.common.geo.map.PlainMapProvider
import io.reactivex.Maybe
import io.reactivex.Single
import java.util.Locale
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

    @Suppress("DEPRECATION")
    override fun reverseGeocode(context: Context, latLon: LatLon): Maybe<GeocodeAddress> = Maybe.fromCallable {
        Geocoder(context, Locale.getDefault()).getFromLocation(latLon.lat, latLon.lon, 1)
                ?.firstOrNull()
                ?.let { GeocodeAddress(it.getAddressLine(0), it.locality, it.adminArea, latLon.lat, latLon.lon) }
    }

    @Suppress("DEPRECATION")
    override fun geocode(context: Context, query: String, maxResults: Int, near: LatLon?): Single<List<GeocodeAddress>> = Single.fromCallable {
        val found = Geocoder(context, Locale.getDefault()).getFromLocationName(query, maxResults).orEmpty()
                .map { GeocodeAddress(it.getAddressLine(0), it.locality, it.adminArea, it.latitude, it.longitude) }
        if (near == null) found else found.sortedBy { it.latLon.distanceTo(near) }
    }
}
