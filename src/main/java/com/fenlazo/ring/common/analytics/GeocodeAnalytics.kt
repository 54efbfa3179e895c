/*
 * Builds reverse-geocode success and failure events with optional source and cache metadata and
 * sends them through BaseAnalytics.trackEvent.
 */
package com.fenlazo.ring.common.analytics

import java.util.Locale
import javax.inject.Inject

class GeocodeAnalytics @Inject constructor() : BaseAnalytics() {

    companion object {
        const val eventGeocodeResolved = "reverse-geocode_resolved"
        const val eventGeocodeFailed = "reverse-geocode_failed"
        const val propertySource = BaseAnalytics.SOURCE_PROPERTY_KEY
        const val propertyIsCached = "fromCache"
    }

    // Enable this to stop tracking geocodes
    private val disabled: Boolean = true

    /**
     * While disabled is true this returns before any work; otherwise the map always holds
     * fromCache and adds source only when non-null, lowercased in the default locale, so
     * SOURCE.MAP_DETAIL becomes "map_detail".
     */
    fun trackReverseGeocodeResolved(source: SOURCE?, isCached: Boolean) {
        if (disabled) {
            return
        }
        val metaData = hashMapOf<String, Any>(
                propertyIsCached to isCached)
                .apply {
                    source?.let { put(propertySource, it.name.lowercase(Locale.getDefault())) }
                }
        trackEvent(eventGeocodeResolved, metaData)
    }

    /**
     * Same guard; with a null source the event is sent with an empty map.
     */
    fun trackReverseGeocodeFailed(source: SOURCE?) {
        if (disabled) {
            return
        }
        val metaData = hashMapOf<String, Any>().apply {
            source?.let { put(propertySource, it.name.lowercase(Locale.getDefault())) }
        }
        trackEvent(eventGeocodeFailed, metaData)
    }
}
