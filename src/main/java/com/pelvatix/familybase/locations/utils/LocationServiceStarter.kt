package com.pelvatix.familybase.locations.utils

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.pelvatix.familybase.locations.foregroundService.SampleForegroundService
import com.pelvatix.familybase.locations.streamLocation.ActivityRecognitionService

/**
 * Starts streaming the device's own location: the foreground location service, and the activity
 * recognition service whose transitions change how often the location is requested.
 */
fun startLocationService(context: Context) {
    ContextCompat.startForegroundService(context, Intent(context, SampleForegroundService::class.java))
    context.startService(Intent(context, ActivityRecognitionService::class.java))
    ActivityRecognitionService.recognitionActive.value = true
    ActivityRecognitionService.serviceStarted.value = true
}
