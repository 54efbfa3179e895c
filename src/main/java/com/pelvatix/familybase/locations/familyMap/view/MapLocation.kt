package com.pelvatix.familybase.locations.familyMap.view

import android.content.Context
import com.here.sdk.core.GeoCoordinates
import com.here.sdk.core.Metadata
import com.here.sdk.mapview.MapImage
import com.here.sdk.mapview.MapMarker
import com.here.sdk.mapview.MapMarkerCluster
import com.here.sdk.mapview.MapView
import com.pelvatix.familybase.locations.familyMap.model.Event

/**
 * The markers that a map card shows: member markers and the markers of events (saved places),
 * each kind in its own clusters on the map view's scene.
 */
class MapLocation(val context: Context?, val mapView: MapView?) {
    val markerClusters: MutableList<MapMarkerCluster> = mutableListOf()
    val eventClusters: MutableList<MapMarkerCluster> = mutableListOf()

    /**
     * Adds a marker for a place; its name, category and event travel with it, so a tap on it can
     * tell which event it shows.
     */
    fun addMarker(location: GeoCoordinates, name: String, category: String?, event: Event? = null): MapMarker {
        val marker = MapMarker(location, MapImage(ByteArray(0)))
        marker.metadata = Metadata().apply {
            setString(KEY_NAME, name)
            category?.let { setString(KEY_CATEGORY, it) }
            event?.let { setCustomValue(KEY_EVENT, it) }
        }
        val cluster = eventClusters.firstOrNull() ?: MapMarkerCluster(MapImage(ByteArray(0))).also {
            eventClusters.add(it)
            mapView?.mapScene?.addMapMarkerCluster(it)
        }
        cluster.addMapMarker(marker)
        return marker
    }

    companion object {
        const val KEY_NAME = "name"
        const val KEY_CATEGORY = "category"
        const val KEY_EVENT = "event"
        const val KEY_PROFILE_ID = "profileId"
    }
}
