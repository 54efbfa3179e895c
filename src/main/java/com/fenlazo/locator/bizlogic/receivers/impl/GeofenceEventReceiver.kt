/*
 * Receives geofence broadcasts sent with the ACTION action string. It pulls the GeofencingEvent
 * out of the intent and hands it, with the location that triggered it, to the geofence publisher
 * for the current group. Both collaborators come from SdkProvisions because the receiver is
 * created by the system and has no injected fields.
 */
package com.fenlazo.locator.bizlogic.receivers.impl

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.location.GeofencingEvent
import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.ring.common.logging.Log
import io.reactivex.rxkotlin.subscribeBy

/**
 * Publishes this device's geofence transitions (broadcast as [ACTION]) to the current group.
 */
class GeofenceEventReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val event = GeofencingEvent.fromIntent(intent)
        val location = event?.triggeringLocation
        // A missing event, an error event, or an event without a triggering location is only
        // logged, with its error code if any, and then dropped without publishing.
        if (event == null || event.hasError() || location == null) {
            Log.w("geofence event without a transition: ${event?.errorCode}")
            return
        }
        val provisions = SdkProvisions.get()
        // Publishing waits for currentGroup to deliver and then runs the publisher with that
        // group. A failure at either step is only logged; it does not reach the system.
        provisions.getCurrentGroupDataManager().currentGroup
                .flatMapCompletable { group -> provisions.getGeofencePublisherService().publish(group, event, location) }
                .subscribeBy(onError = { Log.w(it, "Publishing the geofence event failed") })
    }

    companion object {
        /**
         * SdkReceiversModule registers GeofenceEventReceiver with an IntentFilter on this action,
         * so broadcasts must carry exactly this string to arrive here.
         */
        const val ACTION = "GeofenceEventReceiverEvent"
    }
}
