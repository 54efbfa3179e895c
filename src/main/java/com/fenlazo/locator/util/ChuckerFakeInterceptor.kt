package com.fenlazo.locator.util

import android.content.Context
import com.fenlazo.ring.commons.entities.json.Json
import com.fenlazo.ring.common.logging.Log

/**
 * Shows events that came without an HTTP call (pushes) in the debug log, as if they were calls.
 */
class ChuckerFakeInterceptor(private val context: Context) {
    fun logEvent(url: String, event: Any?, tag: String) {
        Log.d("[$tag] $url ${Json.toJson(event)}")
    }
}
