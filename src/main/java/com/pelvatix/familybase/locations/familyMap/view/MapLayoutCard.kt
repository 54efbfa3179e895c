/*
 * Drives a HERE SDK map view for the family map: it frames the camera on members, switches between
 * street and satellite schemes, places event markers, clears marker clusters and routes taps on
 * markers to callbacks. Marker work goes through one lazily built MapLocation that every method
 * shares. The `active` flag is the shared state: frameMembers moves the camera only while it is
 * true, and the gesture listeners set it to false. setup installs the zoom-following scheme and
 * the gesture listeners; tap handling needs a separate attachTapListener call.
 */
package com.pelvatix.familybase.locations.familyMap.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.here.sdk.core.GeoBox
import com.here.sdk.core.GeoCoordinates
import com.here.sdk.core.GeoOrientationUpdate
import com.here.sdk.core.Point2D
import com.here.sdk.gestures.PanListener
import com.here.sdk.gestures.PinchRotateListener
import com.here.sdk.gestures.TapListener
import com.here.sdk.gestures.TwoFingerPanListener
import com.here.sdk.mapview.MapCameraListener
import com.here.sdk.mapview.MapScene
import com.here.sdk.mapview.MapScheme
import com.here.sdk.mapview.MapView
import com.here.sdk.mapview.PickMapItemsCallback
import com.pelvatix.familybase.core.AppLogger
import com.pelvatix.familybase.locations.familyMap.model.Event
import com.pelvatix.familybase.locations.familyMap.model.MemberInfo
import kotlin.math.max
import kotlin.math.min

/**
 * Both context and mapView may be null; with a null mapView, each scheme, camera, pick and gesture
 * call is skipped through safe calls.
 */
class MapLayoutCard(
    val context: Context?,
    val mapView: MapView?,
    val dataSourceName: String,
) {

    /**
     * clearMarkers destroys this set's map layer and raster data source.
     */
    var layerSet: LayerSet? = null

    /**
     * Used as the prefix of scene-load failure messages.
     */
    val simpleName = MapLayoutCard::class.java.simpleName

    fun frameMembers(
        memberList: ArrayList<MemberInfo>,
        selectedMember: MemberInfo
    ) {
        // After any pan, pinch-rotate or two-finger pan, framing is skipped, so the camera is not
        // pulled away from where the user moved it.
        if (!active) return

        val hp = getMapLocation() ?: return
        if (MapConfig.mapsDisabled) return

        // Extra padding added to every side of the expanded box. It is in meters, like the
        // distanceTo results it is added to.
        val margin = 2000.0

        // An empty list gives a null box, and the camera is left as it is.
        val bbox: GeoBox? = if (memberList.isEmpty()) null else {
            // Extremes start inverted, so the first available member sets all four. If no member
            // is available, they keep these starting values.
            var minLat = 90.0; var maxLat = -90.0
            var minLon = 180.0; var maxLon = -180.0

            memberList.forEach {
                if (it.eventStatus == "available") {
                    val coordinates = it.location.geoCoordinates
                    minLat = min(minLat, coordinates.latitude)
                    minLon = min(minLon, coordinates.longitude)
                    maxLat = max(maxLat, coordinates.latitude)
                    maxLon = max(maxLon, coordinates.longitude)
                }
            }

            var southWest = GeoCoordinates(minLat, minLon)
            var northEast = GeoCoordinates(maxLat, maxLon)

            // Diagonal of the box in meters. For example, 4000 m gives 500 m of padding to the
            // north, west and east, and about 667 m to the south.
            val distance = southWest.distanceTo(northEast)
            var expand = distance / 8
            var expandSouth = distance / 6

            // Small spreads get a fixed padding and, if possible, center on the selected member
            if (distance < 500) {
                expand = 600.0
                expandSouth = 680.0
                // The box collapses to the selected member's point, so the midpoint equals the
                // member. Both offsets are then 0, and the sides come out as 680 + 2000 south and
                // 600 + 2000 on each other side.
                if (selectedMember.eventStatus == "available") {
                    southWest = selectedMember.location.geoCoordinates
                    minLat = southWest.latitude
                    minLon = southWest.longitude
                    northEast = southWest
                    maxLat = minLat
                    maxLon = minLon
                }
            }

            val box = GeoBox(southWest, northEast)

            if (selectedMember.eventStatus == "available") {
                val memberPoint = selectedMember.location.geoCoordinates
                // Center of the unexpanded box. Adding twice the member's offset to one side moves
                // the center by that offset, onto the member. For example, a member 1 km west of
                // the center widens the west side by 2 km, so the center moves 1 km west.
                val midLat = (maxLat + minLat) / 2
                val lonSum = maxLon + minLon
                val mediumPoint = GeoCoordinates(midLat, lonSum / 2)
                val memberLongitude = memberPoint.longitude
                val latOffset = memberPoint.latitude - midLat
                val horizontalPoint = GeoCoordinates(mediumPoint.latitude, memberLongitude)
                val verticalPoint = GeoCoordinates(memberPoint.latitude, mediumPoint.longitude)

                var toNorth = expand
                var toSouth = expandSouth
                val toWest: Double
                val toEast: Double

                // Widen the side the selected member lies on so that it stays in view
                if (memberLongitude - lonSum / 2.0 < 0) {
                    toWest = horizontalPoint.distanceTo(mediumPoint) * 2 + expand
                    toEast = expand
                } else {
                    toEast = horizontalPoint.distanceTo(mediumPoint) * 2 + expand
                    toWest = expand
                }
                if (latOffset < 0) {
                    // South keeps its larger base padding, so the centering in latitude is offset
                    // by the difference between the south and north padding.
                    toSouth = verticalPoint.distanceTo(mediumPoint) * 2 + toSouth
                } else {
                    toNorth = verticalPoint.distanceTo(mediumPoint) * 2 + toNorth
                }

                // If expandedBy throws, the error is logged and the unexpanded box becomes bbox.
                try {
                    box.expandedBy(toSouth + margin, toWest + margin, toNorth + margin, toEast + margin)
                } catch (e: Exception) {
                    Log.e("MapUtils", e.message.toString())
                    box
                }
            } else {
                try {
                    box.expandedBy(expandSouth + margin, expand + margin, expand + margin, expand + margin)
                } catch (e: Exception) {
                    Log.e("MapUtils", e.message.toString())
                    box
                }
            }
        }

        // The first lookAt fits the box while keeping the current orientation; the second lookAt
        // re-targets the selected member. Any camera exception is swallowed.
        try {
            bbox?.let { box ->
                val camera = hp.mapView?.camera ?: return@let
                camera.lookAt(box, GeoOrientationUpdate(camera.state.orientationAtTarget))
                if (selectedMember.eventStatus == "available") {
                    camera.lookAt(selectedMember.location.geoCoordinates)
                }
            }
        } catch (e: Exception) {
            // ignore
        }
    }

    private val handler = Handler(Looper.getMainLooper())

    fun applyZoomScheme() {
        val camera = mapView?.camera
        // With no camera, the zoom counts as 16.0, which loads satellite. Exactly 16.1 also loads
        // satellite, because the test is a strict greater-than.
        val zoomLevel = camera?.state?.zoomLevel ?: 16.0

        if (zoomLevel > 16.1) {
            mapView?.mapScene?.loadScene(MapScheme.NORMAL_DAY, sceneLoaded)
        } else {
            mapView?.mapScene?.loadScene(MapScheme.SATELLITE, sceneLoaded)
        }

        // Each call registers the listener again.
        mapView?.camera?.addListener(cameraListener)
    }

    /**
     * Runs on every camera update, not only when the zoom crosses 16.1. resetToSatellite and
     * resetToNormal remove it.
     */
    val cameraListener = MapCameraListener { state ->
        // Keeps the scheme in step with the zoom level: streets above 16.1, satellite below.
        mapView?.mapScene?.loadScene(if (state.zoomLevel > 16.1) MapScheme.NORMAL_DAY else MapScheme.SATELLITE, sceneLoaded)
    }

    /**
     * A scene that fails to load is only logged; the map keeps the scene it had.
     */
    private val sceneLoaded = MapScene.LoadSceneCallback { error ->
        if (error != null) AppLogger.log("$simpleName: map scene not loaded: $error")
    }

    /**
     * Events without a position are skipped. An event without a name gets "savedLocation" as its
     * label, and the event object itself goes to addMarker.
     */
    fun addEventMarkers(events: List<Event>) {
        val hp = getMapLocation() ?: return
        events.forEach {
            val position = it.locationDetails?.position
            val details = it.locationDetails
            if (position != null) {
                val location = GeoCoordinates(
                    position.latitude,
                    position.longitude
                )
                hp.addMarker(
                    location,
                    details?.name ?: "savedLocation",
                    details?.locationCategory,
                    event = it
                )
            }
        }
    }

    companion object {
        val DEFAULT_CENTER = GeoCoordinates(39.83333333, -98.58333333)
    }

    /**
     * Only the gesture listeners change this flag, and nothing in the class sets it back to true.
     */
    var active = true

    /**
     * Built from the constructor's context and mapView on the first getMapLocation call; later
     * calls return the same instance.
     */
    val mapLocation = lazy { MapLocation(context, mapView) }

    fun getMapLocation(): MapLocation? {
        return mapLocation.value
    }

    /**
     * Shows a marker for each of [members] and frames the available ones. The pick-up requests'
     * accept and decline actions ([onAccept], [onDecline]) belong to their cards; [onShown] runs
     * once the markers are shown.
     */
    fun setMemberList(
        members: List<MemberInfo>,
        onAccept: (android.view.View) -> Unit,
        onDecline: (android.view.View) -> Unit,
        onShown: () -> Unit
    ) {
        val hp = getMapLocation() ?: return
        members.forEach { hp.showMember(it) }
        // Framing happens only if some member is available, and the first available member acts as
        // the selected one. frameMembers takes an ArrayList, hence the copy.
        members.firstOrNull { it.eventStatus == "available" }?.let { frameMembers(ArrayList(members), it) }
        // Runs even when nothing was framed, including when frameMembers returned early.
        onShown()
    }

    fun loadNormalScene() {
        try {
            mapView?.mapScene?.loadScene(
                MapScheme.NORMAL_DAY,
                sceneLoaded
            )
        } catch (e: Exception) {
            // A scheme that fails to load at call time is logged with its stack trace instead of
            // propagating.
            AppLogger.log(Log.getStackTraceString(e))
        }
    }

    fun clearMarkers() {
        getMapLocation()?.let {
            val markerCluster = it.markerClusters
            val eventCluster = it.eventClusters
            val hereMap = it.mapView

            // Removal errors are swallowed, but the list is still cleared, so MapLocation no
            // longer holds those clusters.
            if (markerCluster.isNotEmpty()) {
                try {
                    for (clusters in markerCluster) {
                        hereMap?.mapScene?.removeMapMarkerCluster(clusters)
                    }
                } catch (e: Exception) {
                }
                markerCluster.clear()
            }

            if (eventCluster.isNotEmpty()) {
                try {
                    for (clusters in eventCluster) {
                        hereMap?.mapScene?.removeMapMarkerCluster(clusters)
                    }
                } catch (e: Exception) {
                }
                eventCluster.clear()
            }
        }
        layerSet?.let {
            it.mapLayer?.destroy()
            it.rasterDataSource?.destroy()
        }
    }
    fun pickItemsAt(
        touchPoint: Point2D,
        memberList: List<MemberInfo>,
        indexSelected: ((Int) -> Unit)?,
        eventSelected: (Event) -> Unit,
        locationMapSelected: ((Boolean) -> Unit)?
    ) {
        // Picks map items within a radius of 2 around the touch point.
        mapView?.pickMapItems(
            touchPoint,
            2f,
            PickMapItemsCallback { result ->
                // The first picked marker decides: a place's event, else a member, else the map itself.
                val marker = result?.markers?.firstOrNull()
                // `as? Event` turns metadata that is not an Event into null, so the tap falls
                // through to the profile check.
                val event = marker?.metadata?.getCustomValue(MapLocation.KEY_EVENT) as? Event
                val profileId = marker?.metadata?.getInteger(MapLocation.KEY_PROFILE_ID)
                when {
                    event != null -> eventSelected(event)
                    // If no member has the picked profileId, indexOfFirst yields -1, and that is
                    // passed to indexSelected.
                    profileId != null -> indexSelected?.invoke(memberList.indexOfFirst { it.profileId == profileId })
                    else -> locationMapSelected?.invoke(false)
                }
            }
        )
    }

    fun resetToSatellite() {
        mapView?.mapScene?.loadScene(MapScheme.SATELLITE, sceneLoaded)
        // removeListeners also drops cameraListener, so the scheme stays fixed until
        // applyZoomScheme runs again.
        mapView?.camera?.removeListeners()
    }

    fun resetToNormal() {
        mapView?.mapScene?.loadScene(MapScheme.NORMAL_DAY, sceneLoaded)
        mapView?.camera?.removeListeners()
    }

    /**
     * Assigning each listener replaces any previous listener of the same kind.
     */
    fun setGestureListeners() {
        try {
            mapView?.gestures?.let {
                // Once the user moves the map, the card stops framing the members.
                it.pinchRotateListener = PinchRotateListener { _, _, _, _, _ -> active = false }
                it.panListener = PanListener { _, _, _, _ -> active = false }
                it.twoFingerPanListener = TwoFingerPanListener { _, _, _, _ -> active = false }
            }
        } catch (e: Exception) {
            AppLogger.log(e.printStackTrace().toString())
        }
    }

    fun attachTapListener(
        memberList: List<MemberInfo>,
        indexSelected: ((index: Int) -> Unit)?,
        eventSelected: (event: Event) -> Unit,
        locationMapSelected: (demo: Boolean) -> Unit,
    ) {
        try {
            mapView?.gestures?.let {
                // The member list and callbacks are captured when this is attached, so later list
                // changes need a new call. A tap on bare map reports false.
                it.tapListener = TapListener { touchPoint ->
                    pickItemsAt(touchPoint, memberList, indexSelected, eventSelected, locationMapSelected)
                }
            }
        } catch (e: Exception) {
            //Ignore the same
        }
    }

    /**
     * This leaves cameraListener in place, so after applyZoomScheme the next camera change
     * reapplies the zoom-based scheme.
     */
    fun setSatelliteMode(satellite: Boolean) {
        if (satellite) {
            mapView?.mapScene?.loadScene(
                MapScheme.SATELLITE,
                sceneLoaded
            )
        } else {
            mapView?.mapScene?.loadScene(
                MapScheme.NORMAL_DAY,
                sceneLoaded
            )
        }
    }

    /** Readies the card's map for a place screen: the scheme follows the zoom, and moving the map stops the framing. */
    fun setup() {
        // Loads the scheme for the current zoom and starts tracking zoom before the gesture
        // listeners are set.
        applyZoomScheme()
        setGestureListeners()
    }
}
