/*
 * Handles queued geofence events and only logs them. When the intent's event has an error, its
 * text is logged and nothing else happens. Enter and exit transitions log a label followed by the
 * request ids of the geofences that fired. Any other transition type is logged as invalid.
 */
package com.pelvatix.familybase.locations.geoFencingAlert.alertReceiver

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import androidx.core.app.JobIntentService

import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent
import com.pelvatix.familybase.parent.R

class GeofenceTransitionsJobIntentService : JobIntentService() {

    override fun onHandleWork(intent: Intent) {

        // The !! throws if the intent carries no geofencing event.
        val geofencingEvent = GeofencingEvent.fromIntent(intent)!!
        if (geofencingEvent.hasError()) {
            val errorMessage = GeofenceErrors.getErrorString(geofencingEvent.errorCode, this)
            Log.e(TAG, errorMessage)
            return
        }

        val geofenceTransition = geofencingEvent.geofenceTransition

        if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER
            || geofenceTransition == Geofence.GEOFENCE_TRANSITION_EXIT
        ) {

            val triggeringGeofences = geofencingEvent.triggeringGeofences

            val geofenceTransitionDetails = getGeofenceTransitionDetails(geofenceTransition)

            val triggeringGeofencesIdsList = ArrayList<String>()
            // Enter and exit events are taken to carry their triggering list; a null list throws
            // here.
            for (geofence in triggeringGeofences!!) {
                triggeringGeofencesIdsList.add(geofence.requestId)
            }

            // For example, entering geofences with ids home and school logs the entered label
            // followed by ": home, school".
            Log.i(
                TAG, geofenceTransitionDetails + ": " + TextUtils.join(", ", triggeringGeofencesIdsList))

        } else {
            Log.e(
                TAG,
                getString(R.string.geofence_transition_invalid_type, geofenceTransition)
            )
        }
    }

    /**
     * Only enter and exit reach this from onHandleWork, so the unknown label is a fallback.
     */
    private fun getGeofenceTransitionDetails(
        geofenceTransition: Int
    ) = when (geofenceTransition) {
        Geofence.GEOFENCE_TRANSITION_ENTER -> getString(R.string.geofence_transition_entered)
        Geofence.GEOFENCE_TRANSITION_EXIT -> getString(R.string.geofence_transition_exited)
        else -> getString(R.string.unknown_geofence_transition)
    }

    companion object {
        private const val TAG = "GeofenceTransitionsIS"
    }
}
