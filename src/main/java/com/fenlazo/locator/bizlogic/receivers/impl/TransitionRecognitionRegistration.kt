/*
 * Registers the single TransitionRecognitionReceiver instance on the application context for an
 * in-app action, then asks Play services activity recognition to broadcast that action when the
 * user enters one of five activities. The receiver is registered before the request is made, so it
 * is already listening when the pending intent fires. Success or failure of the request is only
 * logged.
 */
package com.fenlazo.locator.bizlogic.receivers.impl

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.google.android.gms.location.ActivityRecognition
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionRequest
import com.google.android.gms.location.DetectedActivity
import com.fenlazo.locator.android.receivers.TransitionRecognitionReceiver
import com.fenlazo.locator.bizlogic.receivers.ReceiverRegistrar
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.util.android.FenlaZoApplication

/**
 * Performs registration of [TransitionRecognitionReceiver]
 */
class TransitionRecognitionRegistration : ReceiverRegistrar {

    override fun registerImplicitReceivers(context: Context) {
        Log.d("registering TransitionRecognition")
        TransitionRecognitionReceiver.ensureInitialized()
        // The flag-taking overload exists from Android 13 (TIRAMISU); RECEIVER_NOT_EXPORTED keeps
        // other apps from sending to this receiver, and older versions fall back to the
        // two-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            FenlaZoApplication.getAppContext().registerReceiver(TransitionRecognitionReceiver.INSTANCE,
                    IntentFilter("TransitionRecognitionReceiverEvent"), Context.RECEIVER_NOT_EXPORTED)
        } else {
            FenlaZoApplication.getAppContext().registerReceiver(TransitionRecognitionReceiver.INSTANCE,
                    IntentFilter("TransitionRecognitionReceiverEvent"))
        }
        val transitions = listOf(DetectedActivity.STILL,
                DetectedActivity.WALKING,
                DetectedActivity.RUNNING,
                DetectedActivity.ON_BICYCLE,
                DetectedActivity.IN_VEHICLE)

        // Only ENTER transitions are requested, so the five activities give five request entries
        // and leaving an activity is not reported.
        val activityTransitions = transitions.map { activityCode ->
            ActivityTransition.Builder().setActivityType(activityCode).setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER).build()
        }

        // The action must match the IntentFilter registered above. setPackage keeps the broadcast
        // inside this app, so the not-exported receiver still gets it. Mutable, as the system adds
        // the transition result to it (Android 12 refuses a pending intent that names neither).
        val broadcastIntent = Intent("TransitionRecognitionReceiverEvent").setPackage(context.packageName)
        // Request code 0 with no update or cancel flag means a repeated call with an equal intent
        // gets the existing pending intent back.
        val broadcastPending = PendingIntent.getBroadcast(context, 0, broadcastIntent, PendingIntent.FLAG_MUTABLE)
        val task = ActivityRecognition.getClient(context).requestActivityTransitionUpdates(ActivityTransitionRequest(activityTransitions), broadcastPending)
        // Both listeners only log, so a failed request leaves the receiver registered with no
        // transition updates requested.
        task?.addOnSuccessListener { Log.d("registered TransitionRecognition") }
        task?.addOnFailureListener { Log.e(it, "error registering TransitionRecognition") }
    }
}
