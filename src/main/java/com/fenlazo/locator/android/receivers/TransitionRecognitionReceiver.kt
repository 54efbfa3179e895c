/*
 * Converts Play services activity transition broadcasts into a motion type string stored in shared
 * preferences, which the companion exposes as currentMotionType. Every event in a result writes
 * the same key, so only the last event in the list is kept. The companion holds the preferences
 * and a shared INSTANCE, and resetMotionType writes "unknown" back.
 */
package com.fenlazo.locator.android.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.content.edit
import com.google.android.gms.location.ActivityTransitionResult
import com.google.android.gms.location.DetectedActivity
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.ring.common.locator.data.sharedpreferences.SharedPreferencesFactory
import com.fenlazo.ring.common.logging.Log

/**
 * Event handler for activity transition events and keeper of motion type information.
 * Used to remember transition events and retrieve the most recent one.
 *
 * Be aware that motion type can be `unknown`.
 *
 */
class TransitionRecognitionReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        Log.d("TransitionReceiver onReceive $intent")

            // Intents that are null or carry no transition result are ignored without logging.
            if (intent != null && ActivityTransitionResult.hasResult(intent)) {
                ActivityTransitionResult.extractResult(intent)?.let { result ->
                    result.transitionEvents?.let { events ->
                        events.forEach { event ->
                            val motionType = toMotionType(event.activityType)
                            Log.d("set motion_type: $event -> $motionType")
                            pref.edit { putString(PREFERENCE_KEY, motionType) }
                        }
                        // Returning here skips the error log, so that log is reached only when
                        // extractResult or transitionEvents is null. An empty event list returns
                        // without writing anything.
                        return
                    }
                }
                Log.e("Missing transitionEvents")
            }
    }

    /**
     * Any activity type not listed here, for example DetectedActivity.TILTING, maps to "unknown".
     */
    fun toMotionType(intType: Int): String {
        return when (intType) {
            DetectedActivity.ON_BICYCLE -> "CYCLING"
            DetectedActivity.STILL -> "STATIONARY"
            DetectedActivity.WALKING -> "WALKING"
            DetectedActivity.IN_VEHICLE -> "CAR"
            DetectedActivity.RUNNING -> "RUNNING"
            else -> "unknown"
        }
    }

    companion object {
        val INSTANCE = TransitionRecognitionReceiver()
        private const val PREFERENCE_KEY = "TransitionRecognitionReceiverEvent"
        private const val defaultMotion = "unknown"
        /**
         * The preferences are opened when the companion is first loaded, which is why
         * ensureInitialized can force that load early.
         */
        private val pref = SharedPreferencesFactory.getInstance().getSharedPreferences(SharedPreferencesFactory.PreferenceFile.MotionTypeStore)
        /** Loads the companion (its preferences and INSTANCE) before the receiver is registered. */
        fun ensureInitialized() = Unit

        fun resetMotionType() {
            pref.edit { putString(PREFERENCE_KEY, "unknown") }
        }
        /**
         * The stored value is read on every access, and defaultMotion is returned when nothing has
         * been stored yet.
         */
        val currentMotionType: String
            get() = WhereUtil.getPreferenceValue<String>(
                pref,
                PREFERENCE_KEY,
                defaultMotion
            )
    }
}
