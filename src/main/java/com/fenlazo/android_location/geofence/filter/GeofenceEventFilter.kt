package com.fenlazo.android_location.geofence.filter

import com.google.android.gms.location.GeofencingEvent

/**
 * Drops geofence events that repeat what is already known: the same transition for each
 * triggering geofence as the last one passed. [reset] forgets all, as after the geofences changed.
 */
class GeofenceEventFilter {

    companion object {
        const val PASS = 0
        const val FILTER = 1
    }

    private val lastTransitions = HashMap<String, Int>()

    /** [FILTER] for an event with nothing new (or an error event), otherwise [PASS], remembering its transition. */
    @Synchronized
    fun evaluate(event: GeofencingEvent?): Int {
        if (event == null || event.hasError()) return FILTER
        val ids = event.triggeringGeofences?.map { it.requestId }.orEmpty()
        val transition = event.geofenceTransition
        if (ids.isNotEmpty() && ids.all { lastTransitions[it] == transition }) return FILTER
        ids.forEach { lastTransitions[it] = transition }
        return PASS
    }

    @Synchronized
    fun reset() = lastTransitions.clear()
}
