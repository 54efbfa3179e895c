package com.pelvatix.familybase.parent.analytics

import android.os.Bundle

import com.pelvatix.familybase.core.AppLogger

/**
 * Records the parental-control screens' analytics events: an event name with its attributes.
 */
object AnalyticsTracker {

    fun logEvent(attributes: Bundle, name: String) = trackEvent(attributes, name)

    fun trackEvent(attributes: Bundle, name: String) {
        val values = attributes.keySet().joinToString { "$it=${attributes.get(it)}" }
        AppLogger.info("Analytics", "$name: $values")
    }
}
