package com.fenlazo.ring.commons.entities

import com.fenlazo.ring.common.geo.LatLon

/**
 * A place the gateway suggests for an alert, where a member often is.
 */
data class PlaceSuggestion(
        val id: String,
        val address: String?,
        val latLon: LatLon
)
