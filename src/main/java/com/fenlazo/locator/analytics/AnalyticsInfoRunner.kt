package com.fenlazo.locator.analytics

/**
 * Tracks an event once the analytics properties of the user it concerns are known.
 */
fun interface AnalyticsInfoRunner {
    fun run(properties: Map<String, String>)
}
