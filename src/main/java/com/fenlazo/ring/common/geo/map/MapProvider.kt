package com.fenlazo.ring.common.geo.map

import android.os.Bundle
import android.view.View
import android.view.ViewStub

/**
 * A map of some provider shown in a screen: it follows the screen's lifecycle, draws markers with
 * accuracy circles, and tells [Callbacks] what happens on it.
 */
interface MapProvider {

    enum class MapType { Default, Satellite }

    /** What a map tells the screen that shows it. */
    interface Callbacks {
        /** The map is ready: its camera and markers can be used from now on. */
        fun initializeMap()
        fun onMapLoaded()
        fun onCameraMoved(camera: CameraState)
        fun onMapItemClick(marker: MapItem): Boolean
    }

    fun setCallbackListener(callbacks: Callbacks?)
    fun onCreate(savedState: Bundle?, placeholder: ViewStub)
    fun onResume()
    fun onPause()
    fun onLowMemory()
    fun onDestroy(view: View)
    fun onSaveInstanceState(outState: Bundle)
    fun isMapReady(): Boolean
    fun getCameraController(): CameraController?
    fun setMapEnabled(enabled: Boolean)
    fun setMapTouchable(touchable: Boolean)
    fun setMapType(type: MapType)
    /** Draws the map in the named style (a style resource of the renderer). */
    fun setMapStyle(styleName: String)
    fun addMapItem(markerOptions: MarkerOptions, circleOptions: CircleOptions?): MapItem
}
