package com.fenlazo.android_location.geofence.filter

import android.content.Context
import com.google.android.gms.location.GeofencingEvent

/**
 * Drops geofence events that repeat what is already known: the same transition for each
 * triggering geofence as the last one passed. The last transitions are kept in a preference file,
 * as each event may arrive in a new process; [reset] forgets them, as after the geofences changed.
 */
class GeofenceEventFilter(context: Context) {

    companion object {
        const val PASS = 0
        const val FILTER = 1
        const val PREFERENCES = "GeofenceEventFilter"
    }

    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    /** [FILTER] for an event with nothing new (or an error event), otherwise [PASS], remembering its transition. */
    @Synchronized
    fun evaluate(event: GeofencingEvent?): Int {
        if (event == null || event.hasError()) return FILTER
        val ids = event.triggeringGeofences?.map { it.requestId }.orEmpty()
        val transition = event.geofenceTransition
        if (ids.isNotEmpty() && ids.all { preferences.getInt(it, -1) == transition }) return FILTER
        preferences.edit().apply { ids.forEach { putInt(it, transition) } }.apply()
        return PASS
    }

    @Synchronized
    fun reset() = preferences.edit().clear().apply()
}
