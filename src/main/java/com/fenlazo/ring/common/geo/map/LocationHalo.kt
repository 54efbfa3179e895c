package com.fenlazo.ring.common.geo.map

import com.fenlazo.ring.common.geo.LatLon

/** A position and its uncertainty in metres, as a camera must show it. */
data class LocationHalo(val latLon: LatLon, val uncertainty: Float)
