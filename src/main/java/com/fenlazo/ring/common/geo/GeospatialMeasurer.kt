package com.fenlazo.ring.common.geo

/**
 * Measures on the earth's surface.
 */
interface GeospatialMeasurer {
    /** The distance between two points, in metres. */
    fun distanceMeters(from: LatLon, to: LatLon): Double
}
