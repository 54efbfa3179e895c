package com.fenlazo.ring.common.geo

import android.content.Context
import com.fenlazo.ring.common.geo.map.GeoProviderService
import io.reactivex.Maybe
import io.reactivex.Single
import java.util.TimeZone

/**
 * Addresses for points and points for addresses, through the app's geo provider.
 */
open class GeocodeUtil(private val geoProviderService: GeoProviderService, private val context: Context) {

    /** The address at that point, or nothing. */
    open fun getAddress(latLon: LatLon): Maybe<GeocodeAddress> = geoProviderService.reverseGeocode(context, latLon)

    /** The address at that point; fails when none is known. */
    open fun getFromLocation(latLon: LatLon): Single<GeocodeAddress> = getAddress(latLon).toSingle()

    /** Up to [maxResults] addresses that match [text], nearest to [near] first. */
    open fun getFromLocationName(text: String, maxResults: Int, near: LatLon?): Single<List<GeocodeAddress>> =
            geoProviderService.geocode(context, text, maxResults, near)

    /** A rough position from the device's time zone, for when the device's own position is late. */
    open fun getLocationByTimezone(): Single<LatLon> = Single.fromCallable { locationOf(TimeZone.getDefault()) }

    companion object {
        /** Centres of the time zones of the app's market; elsewhere 15° of longitude per hour of offset. */
        private val ZONE_CENTERS = mapOf(
                "America/New_York" to LatLon(40.71, -74.01),
                "America/Chicago" to LatLon(41.88, -87.63),
                "America/Denver" to LatLon(39.74, -104.99),
                "America/Phoenix" to LatLon(33.45, -112.07),
                "America/Los_Angeles" to LatLon(34.05, -118.24),
                "America/Anchorage" to LatLon(61.22, -149.90),
                "Pacific/Honolulu" to LatLon(21.31, -157.86)
        )

        @JvmStatic
        fun locationOf(zone: TimeZone): LatLon =
                ZONE_CENTERS[zone.id] ?: LatLon(0.0, zone.rawOffset / 3_600_000.0 * 15.0)
    }
}
