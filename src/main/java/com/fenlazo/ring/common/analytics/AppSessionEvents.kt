/*
 * Sends session start and end analytics events, each with a single caller property naming who
 * triggered it; like every BaseAnalytics call, they are dropped until BaseAnalytics.init has run.
 */
package com.fenlazo.ring.common.analytics

import java.util.Collections

object AppSessionEvents : BaseAnalytics() {

    private const val EVENT_SESSION_END = "session_end"
    private const val EVENT_SESSION_START = "session_start"
    private const val EVENT_PROPERTY_CALLER = "caller"

    fun trackSessionEnd(caller: String) {
        val metadata = Collections.singletonMap<String, String>(EVENT_PROPERTY_CALLER, caller)
        trackEvent(EVENT_SESSION_END, metadata)
    }

    fun trackSessionStart(caller: String) {
        val metadata = Collections.singletonMap<String, String>(EVENT_PROPERTY_CALLER, caller)
        trackEvent(EVENT_SESSION_START, metadata)
    }
}
