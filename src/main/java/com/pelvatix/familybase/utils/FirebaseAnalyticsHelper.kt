package com.pelvatix.familybase.utils

import android.os.Bundle
import com.pelvatix.familybase.core.AppLogger

/**
 * The app's analytics events. No analytics service is linked into this build, so each event with
 * its parameters goes to the app's log.
 */
object FirebaseAnalyticsHelper {
    fun logEvent(params: Bundle, eventName: String) {
        AppLogger.info("Analytics", "$eventName ${params.keySet().associateWith { params.get(it) }}")
    }
}
