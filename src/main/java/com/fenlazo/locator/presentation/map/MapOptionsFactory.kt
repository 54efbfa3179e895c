package com.fenlazo.locator.presentation.map

import android.graphics.Color
import com.fenlazo.locator.bizlogic.icon.profile.MapMarkerProvider
import com.fenlazo.locator.presentation.map.conductor.MapUserViewModel
import com.fenlazo.ring.common.geo.map.CircleOptions
import com.fenlazo.ring.common.geo.map.MarkerOptions
import com.fenlazo.ring.commons.entities.Place

/**
 * How the markers of a map look: a member's picture with a halo of its uncertainty above the
 * places, and a plain marker at each place.
 */
class MapOptionsFactory(val markerProvider: MapMarkerProvider) {

    fun createUserMarkerOptions(mapUser: MapUserViewModel): MarkerOptions =
            MarkerOptions(mapUser.latLon, mapUser.icon, mapUser.user.displayName, USER_Z_INDEX)

    fun createUserCircleOptions(mapUser: MapUserViewModel): CircleOptions =
            CircleOptions(mapUser.latLon, mapUser.uncertainty.toDouble(), HALO_FILL, HALO_STROKE)

    fun createPlaceMarkerOptions(place: Place): MarkerOptions =
            MarkerOptions(place.latLon, null, place.name, PLACE_Z_INDEX)

    companion object {
        const val USER_Z_INDEX = 2f
        const val PLACE_Z_INDEX = 1f
        private val HALO_FILL = Color.argb(0x33, 0x00, 0x77, 0xCC)
        private val HALO_STROKE = Color.argb(0x99, 0x00, 0x77, 0xCC)
    }
}
