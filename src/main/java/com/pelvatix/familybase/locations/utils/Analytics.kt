package com.pelvatix.familybase.locations.utils

import android.os.Bundle
import com.pelvatix.familybase.core.AppLogger

/**
 * Records the location screens' analytics events (to the app log; no analytics service is joined).
 */
object Analytics {
    fun logEvent(bundle: Bundle, name: String) {
        AppLogger.d("Analytics", "$name $bundle")
    }
}
