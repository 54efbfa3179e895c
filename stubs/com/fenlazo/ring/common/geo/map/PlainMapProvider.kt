package com.fenlazo.ring.common.geo.map

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewStub
import com.fenlazo.ring.common.geo.LatLon

/**
 * Stand-in for the map renderer (no map SDK is in this build): a map that draws nothing but keeps
 * its markers, map type, style and camera, and reports itself ready and loaded just after it is created.
 */
class PlainMapProvider : MapProvider {
    private var callbacks: MapProvider.Callbacks? = null
    private var created = false
    private var ready = false
    var mapType = MapProvider.MapType.Default
        private set
    var enabled = true
        private set
    var touchable = true
        private set
    var mapStyle: String? = null
        private set
    val items = mutableListOf<MapItem>()
    var camera: CameraState? = null
        private set

    private val cameraController = object : CameraController {
        override fun setPosition(position: LatLon, zoom: Float) = move(position, zoom)
        override fun moveTo(position: LatLon, zoom: Float) = move(position, zoom)
        override fun centerOn(item: MapItem) = move(item.position, camera?.zoom ?: DEFAULT_ZOOM)
        override fun centerOn(position: LatLon) = move(position, camera?.zoom ?: DEFAULT_ZOOM)
        override fun stopAnimation() {}
        override fun showHalos(halos: List<LocationHalo>) = showHalosAtZoom(halos, camera?.zoom ?: DEFAULT_ZOOM)
        override fun showHalosAtZoom(halos: List<LocationHalo>, zoom: Float) {
            if (halos.isNotEmpty()) {
                move(LatLon(halos.map { it.latLon.lat }.average(), halos.map { it.latLon.lon }.average()), zoom)
            }
        }
        override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {}
        override fun setAutoZoomPadding(padding: Float) {}
        override fun resetTouchTimeout() {}
        override fun onPause() {}
    }

    /** The camera is moved at once; the move is reported a moment later, as a real map reports it after drawing. */
    private fun move(position: LatLon, zoom: Float) {
        camera = CameraState(position, zoom).also { Handler(Looper.getMainLooper()).post { if (created) callbacks?.onCameraMoved(it) } }
    }

    override fun setCallbackListener(callbacks: MapProvider.Callbacks?) {
        this.callbacks = callbacks
    }

    override fun onCreate(savedState: Bundle?, placeholder: ViewStub) {
        // Ready a moment later, as a real map is, so the screen has finished creating its view.
        created = true
        Handler(Looper.getMainLooper()).post {
            if (created) {
                ready = true
                callbacks?.initializeMap()
                callbacks?.onMapLoaded()
            }
        }
    }

    override fun onResume() {}
    override fun onPause() {}
    override fun onLowMemory() {}

    override fun onDestroy(view: View) {
        created = false
        ready = false
        items.clear()
    }

    override fun onSaveInstanceState(outState: Bundle) {}
    override fun isMapReady(): Boolean = ready
    override fun getCameraController(): CameraController? = if (ready) cameraController else null

    override fun setMapEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    override fun setMapTouchable(touchable: Boolean) {
        this.touchable = touchable
    }

    override fun setMapType(type: MapProvider.MapType) {
        mapType = type
    }

    override fun setMapStyle(styleName: String) {
        mapStyle = styleName
    }

    override fun addMapItem(markerOptions: MarkerOptions, circleOptions: CircleOptions?): MapItem {
        val item = object : MapItem {
            override var position = markerOptions.position
            override var radiusMeters = circleOptions?.radiusMeters ?: 0.0
            override var zIndex = markerOptions.zIndex
            override fun setIcon(icon: Bitmap?, contentDescription: String?) {}
            override fun remove() {
                items.remove(this)
            }
        }
        items.add(item)
        return item
    }

    companion object {
        private const val DEFAULT_ZOOM = 15f
    }
}
