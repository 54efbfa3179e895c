/*
 * Runs as a started service that registers for passive-provider location updates when
 * fine-location permission is granted, and stops itself when it is not. Each update becomes a
 * LocationEvent for the user id that MeService reports. That event is saved through the location
 * store from SdkProvisions. onDestroy removes the registration.
 */
package com.fenlazo.locator.bizlogic.location.impl.service

import android.annotation.SuppressLint
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.IBinder
import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.ring.common.locator.util.Permissions
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.entities.event.LocationEvent
import java.util.Date

/**
 * Listens to the locations other apps ask the system for (the passive provider), costing no
 * battery of its own, and keeps each as the signed-in user's location while it is better than the
 * stored one. Stops when the location permission is missing.
 */
class PassiveLocationService : Service(), LocationListener {

    companion object {
        /** Both at least a minute and 50 m apart. */
        const val MIN_TIME_MS = 60_000L
        const val MIN_DISTANCE_M = 50f

        @JvmStatic
        fun start(context: Context) {
            // Starting an already running service does not create a second instance. It only
            // delivers another onStartCommand.
            context.startService(Intent(context, PassiveLocationService::class.java))
        }
    }

    private val locationManager get() = getSystemService(Context.LOCATION_SERVICE) as LocationManager

    @SuppressLint("MissingPermission")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Without the permission, requestLocationUpdates would throw a SecurityException. The
        // service therefore stops first, and START_NOT_STICKY keeps the system from restarting it.
        if (checkSelfPermission(Permissions.FINE_LOCATION.androidPermission) != PackageManager.PERMISSION_GRANTED) {
            Log.i("no location permission, passive location stops")
            stopSelf()
            return START_NOT_STICKY
        }
        // No Looper is passed, so callbacks arrive on the main thread that runs onStartCommand. A
        // repeat call replaces this listener's request instead of adding a second one.
        locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, MIN_TIME_MS, MIN_DISTANCE_M, this)
        // START_STICKY lets the system recreate the service after it is killed. The recreation
        // runs onStartCommand and the permission check again.
        return START_STICKY
    }

    override fun onLocationChanged(location: Location) {
        val provisions = SdkProvisions.get()
        // blockingGet holds the main thread until MeService answers. An error becomes an empty id,
        // which the next line drops.
        val userId = provisions.getMeService().getMeUserId().onErrorReturnItem("").blockingGet()
        if (userId.isEmpty()) return
        // location.time is in epoch milliseconds, which is what Date takes. The accuracy float is
        // widened to double.
        val event = LocationEvent().setLat(location.latitude).setLon(location.longitude)
                .setAccuracyMeters(location.accuracy.toDouble()).setLocationObservedTime(Date(location.time))
        event.setUserId(userId)
        provisions.getLocationStore().saveBestLocation(event)
    }

    @Deprecated("Needed below API 29")
    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
    }

    override fun onProviderEnabled(provider: String) {}

    override fun onProviderDisabled(provider: String) {}

    override fun onDestroy() {
        // Unregisters this listener so the LocationManager stops calling a destroyed service.
        locationManager.removeUpdates(this)
        super.onDestroy()
    }

    /**
     * Returning null means the service can only be started, not bound.
     */
    override fun onBind(intent: Intent?): IBinder? = null
}
