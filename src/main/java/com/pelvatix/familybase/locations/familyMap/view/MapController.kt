package com.pelvatix.familybase.locations.familyMap.view

import android.content.Context
import com.here.sdk.core.Color
import com.here.sdk.core.GeoCircle
import com.here.sdk.core.GeoCoordinates
import com.here.sdk.core.GeoPolygon
import com.here.sdk.mapview.MapPolygon
import com.here.sdk.mapview.MapView
import com.pelvatix.familybase.locations.familyMap.model.MemberInfo

/**
 * Draws one place on a map: its marker, the camera around it and its geofence circles (by name).
 */
class MapController(context: Context?, val mapView: MapView) {

    private val mapLocation = MapLocation(context, mapView)
    private val circles = mutableMapOf<String, MapPolygon>()

    /** Shows [coordinates] as the place's only marker. */
    fun addMarker(coordinates: GeoCoordinates, name: String, category: String?) {
        clearMarkers()
        mapLocation.addMarker(coordinates, name, category)
    }

    fun moveCamera(coordinates: GeoCoordinates, zoomLevel: Double) {
        mapView.camera.lookAt(coordinates, zoomLevel)
    }

    /** Centres the camera on the member's last location; nothing moves without one. */
    fun moveCameraToMember(member: MemberInfo?, zoomLevel: Double) {
        member?.location?.geoCoordinates?.let { moveCamera(it, zoomLevel) }
    }

    fun clearMarkers() {
        mapLocation.eventClusters.forEach { mapView.mapScene.removeMapMarkerCluster(it) }
        mapLocation.eventClusters.clear()
    }

    fun drawGeofenceCircle(center: GeoCoordinates, radiusInMeters: Double, name: String) {
        removeGeofenceCircle(name)
        val circle = MapPolygon(GeoPolygon(GeoCircle(center, radiusInMeters)), Color.valueOf(0f, 0.56f, 0.8f, 0.3f))
        circles[name] = circle
        mapView.mapScene.addMapPolygon(circle)
    }

    /** Redraws the circle [name] at its new centre or radius. */
    fun updateGeofenceCircle(center: GeoCoordinates, radiusInMeters: Double, name: String) =
        drawGeofenceCircle(center, radiusInMeters, name)

    fun removeGeofenceCircle(name: String) {
        circles.remove(name)?.let { mapView.mapScene.removeMapPolygon(it) }
    }

    fun clearCircles() {
        circles.values.forEach { mapView.mapScene.removeMapPolygon(it) }
        circles.clear()
    }
}
