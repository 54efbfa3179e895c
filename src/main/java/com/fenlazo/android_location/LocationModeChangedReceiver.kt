package com.fenlazo.android_location

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import androidx.core.content.ContextCompat

/**
 * Hears changes of the device's location settings and reports the location state: whether the
 * location service is on, whether the app may locate in the foreground (null on systems without
 * run-time permissions) and whether always (in the background).
 */
abstract class LocationModeChangedReceiver : BroadcastReceiver() {

    abstract fun onLocationStateChanged(systemLocationServiceEnabled: Boolean, foregroundAuthorized: Boolean?, alwaysAuthorized: Boolean)

    /** Starts listening, and reports the current state at once. */
    fun register(context: Context) {
        val filter = IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION).apply {
            addAction(LocationManager.MODE_CHANGED_ACTION)
        }
        context.applicationContext.registerReceiver(this, filter)
        report(context)
    }

    fun unregister(context: Context) {
        context.applicationContext.unregisterReceiver(this)
    }

    override fun onReceive(context: Context, intent: Intent) {
        report(context)
    }

    /** Reports the current location state now, as a change broadcast would. */
    fun notifyLocationStateChanged(context: Context) = report(context)

    private fun report(context: Context) {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        val enabled = locationManager != null && (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) locationManager.isLocationEnabled
        else locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
        val foreground = granted(context, Manifest.permission.ACCESS_FINE_LOCATION) || granted(context, Manifest.permission.ACCESS_COARSE_LOCATION)
        val always = foreground && (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || granted(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION))
        onLocationStateChanged(enabled, foreground, always)
    }

    private fun granted(context: Context, permission: String) =
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
