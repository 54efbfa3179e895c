package com.pelvatix.familybase.locations.familyMap.view

import android.content.Context
import com.google.gson.Gson
import com.here.sdk.core.Color
import com.here.sdk.core.GeoCircle
import com.here.sdk.core.GeoCoordinates
import com.here.sdk.core.GeoPolygon
import com.here.sdk.core.Metadata
import com.here.sdk.mapview.MapImage
import com.here.sdk.mapview.MapMarker
import com.here.sdk.mapview.MapMarkerCluster
import com.here.sdk.mapview.MapPolygon
import com.here.sdk.mapview.MapView
import com.pelvatix.familybase.locations.familyMap.model.Event
import com.pelvatix.familybase.locations.familyMap.model.MemberInfo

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

    /** The member markers on the map, by profile id. */
    val markers: MutableMap<Int, MapMarker> = mutableMapOf()

    /** The member whose marker is the selected one. */
    var selectedProfileId: Int? = null

    private fun memberMarker(member: MemberInfo): MapMarker = markers.getOrPut(member.profileId) {
        MapMarker(member.location.geoCoordinates, member.markerImage ?: MapImage(ByteArray(0))).also {
            it.metadata = Metadata().apply {
                setInteger(KEY_PROFILE_ID, member.profileId)
                setString(KEY_MEMBER, Gson().toJson(member.copy(markerImage = null)))
            }
            mapView?.mapScene?.addMapMarker(it)
        }
    }

    /** Centres the map on [member] at [zoomLevel]; the member has a marker where it is. */
    fun focusOnMember(member: MemberInfo, zoomLevel: Double) {
        memberMarker(member).coordinates = member.location.geoCoordinates
        mapView?.camera?.lookAt(member.location.geoCoordinates, zoomLevel)
    }

    /** Shows [member]'s marker and makes [selected]'s marker the selected one. */
    fun selectMember(member: MemberInfo, selected: MemberInfo) {
        memberMarker(member).coordinates = member.location.geoCoordinates
        memberMarker(selected).coordinates = selected.location.geoCoordinates
        selectedProfileId = selected.profileId
    }

    /** Shows [member]'s marker where the member is. */
    fun showMember(member: MemberInfo) {
        memberMarker(member).coordinates = member.location.geoCoordinates
    }

    /** Takes the member's marker off the map. */
    fun removeMember(profileId: Int) {
        markers.remove(profileId)?.let { mapView?.mapScene?.removeMapMarker(it) }
    }

    /** Takes the markers of pick-me-up requests off the map. */
    fun clearPickMeUpMarkers() {
        for (cluster in eventClusters) {
            cluster.markers.filter { (it.metadata?.getCustomValue(KEY_EVENT) as? Event)?.eventType == "pickMeUp" }
                .forEach { cluster.removeMapMarker(it) }
        }
    }

    /** Puts the member's marker on the map again, over the others. */
    fun refreshMarker(profileId: Int) {
        val marker = markers[profileId] ?: return
        mapView?.mapScene?.removeMapMarker(marker)
        mapView?.mapScene?.addMapMarker(marker)
    }

    /** The marker of the place the selected member is at (its point of interest). */
    var poiMarker: MapMarker? = null

    /** Marks where [member] is as the selected place, in place of the last one. */
    fun addPoiMarker(member: MemberInfo) {
        poiMarker?.let { mapView?.mapScene?.removeMapMarker(it) }
        poiMarker = MapMarker(member.location.geoCoordinates, MapImage(ByteArray(0))).also {
            it.metadata = Metadata().apply { setString(KEY_NAME, member.nickName) }
            mapView?.mapScene?.addMapMarker(it)
        }
    }

    /** Shows the marker of a member's other device where that device is. */
    fun addSecondDeviceMarker(device: MemberInfo) {
        secondDeviceMarker?.let { mapView?.mapScene?.removeMapMarker(it) }
        secondDeviceMarker = MapMarker(device.location.geoCoordinates, MapImage(ByteArray(0))).also {
            it.metadata = Metadata().apply { setInteger(KEY_PROFILE_ID, device.profileId) }
            mapView?.mapScene?.addMapMarker(it)
        }
    }

    private var secondDeviceMarker: MapMarker? = null
    private val accuracyCircles = mutableMapOf<String, MapPolygon>()

    /** Draws the circle of a location's accuracy, [meters] around [center], as [name]'s. */
    fun addAccuracyCircle(center: GeoCoordinates, meters: Float, name: String) {
        removeAccuracyCircle(name)
        val circle = MapPolygon(GeoPolygon(GeoCircle(center, meters.toDouble())), Color.valueOf(0f, 0.56f, 0.8f, 0.2f))
        accuracyCircles[name] = circle
        mapView?.mapScene?.addMapPolygon(circle)
    }

    fun removeAccuracyCircle(name: String) {
        accuracyCircles.remove(name)?.let { mapView?.mapScene?.removeMapPolygon(it) }
    }

    fun removeAllCircles() {
        accuracyCircles.keys.toList().forEach { removeAccuracyCircle(it) }
    }

    /** Takes every member, device and place marker off the map. */
    fun removeAllMarkers() {
        markers.keys.toList().forEach { removeMember(it) }
        listOfNotNull(poiMarker, secondDeviceMarker).forEach { mapView?.mapScene?.removeMapMarker(it) }
        poiMarker = null
        secondDeviceMarker = null
    }

    fun moveCamera(coordinates: GeoCoordinates, zoomLevel: Double) {
        mapView?.camera?.lookAt(coordinates, zoomLevel)
    }

    companion object {
        const val KEY_NAME = "name"
        const val KEY_CATEGORY = "category"
        const val KEY_EVENT = "event"
        const val KEY_PROFILE_ID = "profileId"
        const val KEY_MEMBER = "member"
    }
}
