package com.fenlazo.android_location.geofence

import android.app.Notification
import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.GeofencingEvent
import com.google.android.gms.location.LocationServices

/**
 * The device's geofence transitions as the app receives them: the geofencing client's pending
 * intent starts a [GeofenceEventService], which handles the transition in the foreground (with its
 * notification), off the main thread, one intent after another.
 */
object GeofenceNotification {

    /** Tells the service that the set of registered geofences changed. */
    const val ACTION_GEOFENCES_CHANGED = "com.fenlazo.android_location.geofence.GEOFENCES_CHANGED"

    abstract class GeofenceEventService : Service() {

        abstract fun injectMembers()

        abstract fun onGeofencesChanged()

        /** [accuracy]: of the triggering location in metres, 0 when the event has none. */
        abstract fun onGeofencingEvent(geofencingEvent: GeofencingEvent, accuracy: Float)

        abstract fun getNotification(): Notification

        abstract fun getNotificationId(): Int

        private val worker = java.util.concurrent.Executors.newSingleThreadExecutor()

        fun getLocationClient(): FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)

        override fun onCreate() {
            super.onCreate()
            injectMembers()
        }

        override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
            startForeground(getNotificationId(), getNotification())
            worker.execute {
                if (intent?.action == ACTION_GEOFENCES_CHANGED) {
                    onGeofencesChanged()
                } else {
                    intent?.let { GeofencingEvent.fromIntent(it) }?.let { onGeofencingEvent(it, it.triggeringLocation?.accuracy ?: 0f) }
                }
                stopSelf(startId)
            }
            return START_NOT_STICKY
        }

        override fun onDestroy() {
            worker.shutdown()
            super.onDestroy()
        }

        override fun onBind(intent: Intent?): IBinder? = null
    }
}
