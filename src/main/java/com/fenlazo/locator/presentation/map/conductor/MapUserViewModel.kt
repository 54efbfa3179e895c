package com.fenlazo.locator.presentation.map.conductor

import android.graphics.Bitmap

import com.fenlazo.ring.common.geo.LatLon
import com.fenlazo.ring.commons.entities.User

/**
 * A family member on the map: where the member is, how uncertain that position is (meters), and
 * the marker icon (null until the member's picture is ready).
 */
class MapUserViewModel(@JvmField val user: User,
                       val latLon: LatLon,
                       val uncertainty: Float,
                       @JvmField val icon: Bitmap?)
