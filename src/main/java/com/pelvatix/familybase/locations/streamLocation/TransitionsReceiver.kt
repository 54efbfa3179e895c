/*
 * Handles two broadcasts: activity-recognition results delivered through the service's
 * PendingIntent, and battery-change intents. A result is accepted only if its most probable
 * activity has confidence above 80 and differs from LAST_ACTIVITY_TYPE. In that case it is stored,
 * the live-location flag is derived from it, and location updates are requested through
 * LocationUtils. A battery level at or below 20% switches to fixed one-second updates and stops
 * ActivityRecognitionService. The service's countdown clears LAST_ACTIVITY_TYPE, which lets the
 * same activity be accepted again.
 */
package com.pelvatix.familybase.locations.streamLocation

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import android.util.Log
import com.google.android.gms.location.ActivityRecognitionResult
import com.google.android.gms.location.DetectedActivity
import com.pelvatix.familybase.MainActivity
import com.pelvatix.familybase.core.AppLogger
import com.pelvatix.familybase.core.BaseApplication
import com.pelvatix.familybase.locations.locationservice.LocationSettings
import com.pelvatix.familybase.locations.locationservice.locationUtils.LocationUtils
import com.pelvatix.familybase.locations.utils.LocationState
import com.pelvatix.familybase.locations.utils.NotificationHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * BroadcastReceiver to handle transitions triggered as a result of registration with the
 * Transitions API.
 */

class TransitionsReceiver : BroadcastReceiver() {

    /**
     * Receiver for intents
     */
    override fun onReceive(context: Context, intent: Intent) {
        val logTag = TransitionsReceiver::class.java.simpleName
        Log.d(logTag, "Transitions onReceived")
        Log.d(logTag, "action received ${intent.action}")
        val sharedPreferences = (context.applicationContext as BaseApplication).sharedPreferenceHelper

        // Intents without a recognition result fall through to the battery check. Any other action
        // is ignored.
        if (ActivityRecognitionResult.hasResult(intent)) {
            // ActivityRecognitionResult has a list of activities together with associated confidence.
            val result = ActivityRecognitionResult.extractResult(intent)
            // A null result skips all processing.
            result?.also {
                val mostProbableActivity: DetectedActivity = it.mostProbableActivity
                val newActivityType = activityTypeName(mostProbableActivity.type)
                val sdf = SimpleDateFormat("HH:mm:ss", Locale.US)

                AppLogger.info(logTag, "Transition:  ${activityTypeName(mostProbableActivity.type)} with confidence of ${mostProbableActivity.confidence} ${sdf.format(Date())}")
                if (mostProbableActivity.confidence > 80 && newActivityType != sharedPreferences.getString("LAST_ACTIVITY_TYPE")) {
                    // Live location is on for the moving types (bicycle, foot, running, vehicle,
                    // walking) and off for still, tilting and unknown.
                    var startTimerYet =
                        !(mostProbableActivity.type.let { type -> type == DetectedActivity.STILL } || mostProbableActivity.type.let { type -> type == DetectedActivity.TILTING } || mostProbableActivity.type.let { type -> type == DetectedActivity.UNKNOWN })

                    // Tilting or unknown turns live location back on unless the previous activity
                    // was still. Example: stored "in vehicle" and tilting at 90 gives true. Stored
                    // "still" and tilting gives false.
                    if ((mostProbableActivity.type == DetectedActivity.TILTING || mostProbableActivity.type == DetectedActivity.UNKNOWN) && sharedPreferences.getString("LAST_ACTIVITY_TYPE") != "still") {
                        startTimerYet = true
                    }

                    // Stored as the display name, so later comparisons and the "still" check
                    // depend on activityTypeName's exact strings.
                    sharedPreferences.putString("LAST_ACTIVITY_TYPE", newActivityType)
                    sharedPreferences.putBoolean("LIVE_LOCATION_STATUS", startTimerYet)
                    LocationState.liveLocationStatus = startTimerYet
                    LocationState.activityStatus = "$newActivityType, ${mostProbableActivity.confidence}"

                    // The second argument is true whenever recognitionActive is false or null.
                    LocationUtils.requestLocationUpdates(
                            context,
                            ActivityRecognitionService.recognitionActive.value !=
                                    true,  //requestOnActivity changed flag
                            LocationSettings.getInstance(context).updateIntervalMs,
                            0L
                    )

                    val contentText = "Transition:  ${activityTypeName(mostProbableActivity.type)} ${sdf.format(Date())}"
                    if ("prod" != "prod" && !sharedPreferences.getBoolean("IS_FROM_RESET_TIMER") ) {
                        val title = "Acvitiy Recognition Tmp Test";
                        val openMainActivity = Intent(context, MainActivity::class.java)
                        openMainActivity.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        NotificationHelper(context).show(title, contentText, openMainActivity, false)
                    } else if (sharedPreferences.getBoolean("IS_FROM_RESET_TIMER")) {
                        sharedPreferences.putBoolean("IS_FROM_RESET_TIMER", false)
                    }
                    Log.i(logTag, contentText)
                }
            }
        } else if (intent.action == Intent.ACTION_BATTERY_CHANGED) {
            val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
            // The float division keeps the fraction. Example: level 15 and scale 100 give 15.0.
            val batteryPct = level * 100 / scale.toFloat()
            Log.i("BatteryLevelReceiver", "Battery level: $batteryPct%")
            // At or below 20%, the service is stopped, which runs its onDestroy cleanup of
            // updates, receiver, timer and LiveData flags.
            if (batteryPct <= 20) {
                LocationState.liveLocationStatus = false
                LocationState.activityStatus = "Activity Recognition Service Not Running"
                LocationUtils.requestLocationUpdates(
                    context,
                    true,  //requestOnActivity changed flag
                    1000, //maximum rate 1 sec
                    0L
                )
                context.stopService(Intent(context, ActivityRecognitionService::class.java))
            }
        }
    }


    private companion object {
        /**
         * A utility method that converts an int from the DetectedActivity to a String representation.
         *
         * @param activityType retrieved as a result of the Activity Recognition result and/or Transitions API
         * @return String containing the corresponding literal.
         */
        fun activityTypeName(activityType: Int): String =
            when (activityType) {
                DetectedActivity.ON_BICYCLE -> "on bicycle"
                DetectedActivity.ON_FOOT -> "on foot"
                DetectedActivity.RUNNING -> "running"
                DetectedActivity.IN_VEHICLE -> "in vehicle"
                DetectedActivity.WALKING -> "walking"
                DetectedActivity.STILL -> "still"
                DetectedActivity.TILTING -> "tilting"
                else -> "unknown"
            }
    }

}
