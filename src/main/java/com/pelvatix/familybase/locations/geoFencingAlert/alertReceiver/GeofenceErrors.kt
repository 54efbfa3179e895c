/*
 * Maps the three geofence status codes handled below to their own string resources. Every other
 * code maps to a generic message. The text comes from the given context's resources.
 */
package com.pelvatix.familybase.locations.geoFencingAlert.alertReceiver

import android.content.Context
import com.google.android.gms.location.GeofenceStatusCodes
import com.pelvatix.familybase.parent.R

/**
 * Turns the error code of a failed geofencing event into a readable message.
 */
object GeofenceErrors {
    fun getErrorString(errorCode: Int, context: Context): String = context.getString(
        when (errorCode) {
            GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE -> R.string.geofence_not_available
            GeofenceStatusCodes.GEOFENCE_TOO_MANY_GEOFENCES -> R.string.geofence_too_many_geofences
            GeofenceStatusCodes.GEOFENCE_TOO_MANY_PENDING_INTENTS -> R.string.geofence_too_many_pending_intents
            else -> R.string.unknown_geofence_error
        }
    )
}
