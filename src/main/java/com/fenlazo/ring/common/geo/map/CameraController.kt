package com.fenlazo.ring.common.geo.map

import com.fenlazo.ring.common.geo.LatLon

/**
 * Moves a map's camera: to a point, onto an item, or so that the given halos (positions with their
 * uncertainty) all show. A touch on the map holds automatic moves back for a while.
 */
interface CameraController {
    fun setPosition(position: LatLon, zoom: Float)
    fun moveTo(position: LatLon, zoom: Float)
    fun centerOn(item: MapItem)
    fun centerOn(position: LatLon)
    fun stopAnimation()

    /** Centers on the point at the zoom where a circle of the radius fills about half the width. */
    fun zoomToRadius(center: LatLon?, radiusMeters: Double?) {
        if (center == null || radiusMeters == null || radiusMeters <= 0) return
        val zoom = Math.log(156543.03392 * Math.cos(Math.toRadians(center.lat)) * 360 / (4 * radiusMeters)) / Math.log(2.0)
        moveTo(center, zoom.toFloat())
    }
    fun showHalos(halos: List<LocationHalo>)
    fun showHalosAtZoom(halos: List<LocationHalo>, zoom: Float)
    fun setPadding(left: Int, top: Int, right: Int, bottom: Int)
    fun setAutoZoomPadding(padding: Float)
    fun resetTouchTimeout()
    fun onPause()
}
