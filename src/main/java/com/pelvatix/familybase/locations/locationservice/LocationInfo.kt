/*
 * Serializable location fix holding coordinates, accuracy, a time value and an optional altitude
 * that Java callers can omit, because @JvmOverloads generates a constructor without it.
 */
package com.pelvatix.familybase.locations.locationservice

import com.here.sdk.core.GeoCoordinates
import java.io.Serializable

data class LocationInfo @JvmOverloads constructor(
    val geoCoordinates: GeoCoordinates,
    val accuracy: Float,
    val time: Long,
    val altitude: Float? = null
) :
    Serializable {

    /**
     * Reports latitude, longitude, accuracy and time, but leaves altitude out of the text.
     */
    override fun toString(): String {
        val lat = geoCoordinates.latitude
        val lng = geoCoordinates.longitude
        return "Location Info: [latitude: $lat, longitude: $lng, accuracy: $accuracy, time: $time]"
    }
}
