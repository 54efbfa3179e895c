package com.fenlazo.ring.common.geo.map

import android.graphics.Bitmap
import com.fenlazo.ring.common.geo.LatLon

/** How a new marker looks: where, which icon, above which others. */
data class MarkerOptions(
        val position: LatLon,
        val icon: Bitmap? = null,
        val contentDescription: String? = null,
        val zIndex: Float = 0f
)
