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
    fun showHalos(halos: List<LocationHalo>)
    fun showHalosAtZoom(halos: List<LocationHalo>, zoom: Float)
    fun setPadding(left: Int, top: Int, right: Int, bottom: Int)
    fun setAutoZoomPadding(padding: Float)
    fun resetTouchTimeout()
    fun onPause()
}
