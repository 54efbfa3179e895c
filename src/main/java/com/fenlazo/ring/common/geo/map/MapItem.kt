package com.fenlazo.ring.common.geo.map

import android.graphics.Bitmap
import com.fenlazo.ring.common.geo.LatLon

/**
 * A marker on a map, with its accuracy circle when it has one.
 */
interface MapItem {
    var position: LatLon
    var radiusMeters: Double
    var zIndex: Float
    fun setIcon(icon: Bitmap?, contentDescription: String?)
    fun remove()
}
