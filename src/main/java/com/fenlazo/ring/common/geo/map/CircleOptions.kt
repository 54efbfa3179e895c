package com.fenlazo.ring.common.geo.map

import androidx.annotation.ColorInt
import com.fenlazo.ring.common.geo.LatLon

/** How a new accuracy circle looks: centre, radius in metres, colours. */
data class CircleOptions(
        val center: LatLon,
        val radiusMeters: Double,
        @ColorInt val fillColor: Int = 0,
        @ColorInt val strokeColor: Int = 0
)
