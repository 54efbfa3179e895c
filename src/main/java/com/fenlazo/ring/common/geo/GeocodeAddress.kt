package com.fenlazo.ring.common.geo

import java.io.Serializable

/**
 * An address that geocoding found for a point (or the point found for an address).
 */
data class GeocodeAddress(
        val streetAddress: String?,
        val city: String?,
        val state: String?,
        val latitude: Double,
        val longitude: Double
) : Serializable {

    /** "City, ST", or whichever of the two is known. */
    val cityAndState: String
        get() = listOf(city, state).filterNot { it.isNullOrBlank() }.joinToString(", ")

    /** "1 Main St, City, ST", or whichever parts are known. */
    val addressWithCityState: String
        get() = listOf(streetAddress, cityAndState).filterNot { it.isNullOrBlank() }.joinToString(", ")

    val latLon: LatLon
        get() = LatLon(latitude, longitude)
}
