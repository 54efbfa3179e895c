package com.pelvatix.familybase.locations.locationservice.locationUtils

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import com.google.gson.Gson
import com.here.sdk.core.GeoCoordinates
import com.pelvatix.familybase.core.AppLogger
import com.pelvatix.familybase.core.BaseApplication
import com.pelvatix.familybase.locations.locationservice.LocationInfo
import com.pelvatix.familybase.locations.locationservice.LocationSettings

/**
 * Streams the device's own location: each fix is kept as the last known location and as the
 * member's location info in the app's preferences.
 */
object LocationUtils {
    private const val TAG = "LocationUtils"

    /** How long a marker takes to move to a member's newer location, in milliseconds. */
    const val markerAnimationDuration = 1000L
    private var listener: LocationListener? = null
    private var requestedFrom: LocationManager? = null

    /**
     * Starts location updates every [intervalMs] and [minDistanceM] meters. Running updates are
     * only replaced when [requestOnActivity] says the user's activity changed.
     */
    @SuppressLint("MissingPermission")
    fun requestLocationUpdates(
        context: Context,
        requestOnActivity: Boolean,
        intervalMs: Long = LocationSettings.getInstance(context).updateIntervalMs,
        minDistanceM: Long = 0L
    ) {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (listener != null && requestedFrom === manager && !requestOnActivity) return
        listener?.let { requestedFrom?.removeUpdates(it) }
        val app = context.applicationContext as BaseApplication
        val newListener = LocationListener { location -> saveLocation(app, location) }
        listener = newListener
        requestedFrom = manager
        try {
            manager.requestLocationUpdates(
                LocationManager.GPS_PROVIDER, intervalMs, minDistanceM.toFloat(), newListener, Looper.getMainLooper()
            )
        } catch (e: SecurityException) {
            listener = null
            AppLogger.warn(TAG, "No location permission: ${e.message}")
        }
    }

    private fun saveLocation(app: BaseApplication, location: Location) {
        val info = LocationInfo(
            GeoCoordinates(location.latitude, location.longitude), location.accuracy, location.time,
            if (location.hasAltitude()) location.altitude.toFloat() else null
        )
        val json = Gson().toJson(info)
        app.sharedPreferenceHelper.saveLastKnownLocation(json)
        app.sharedPreferenceHelper.saveMyLocationInfo(json)
        AppLogger.d(TAG, info.toString())
    }
}
