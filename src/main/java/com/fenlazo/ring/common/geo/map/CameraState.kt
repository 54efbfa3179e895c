package com.fenlazo.ring.common.geo.map

import com.fenlazo.ring.common.geo.LatLon

/** Where a map's camera looks, and at which zoom. */
data class CameraState(val position: LatLon, val zoom: Float)
