package com.fenlazo.ring.common.analytics

/**
 * Sends analytics events and user properties to the analytics backend.
 */
interface AnalyticsEventsTracker {
    fun trackEvent(eventName: String)

    fun trackEvent(eventName: String, metaData: Map<String, Any?>)

    /** Sends the event at once rather than in the next batch. */
    fun trackEventNow(eventName: String, metaData: Map<String, Any?>)

    fun trackUserProperty(propertyName: String, value: Boolean)

    fun trackUserProperty(propertyName: String, value: String)

    fun trackExperimentUserProperty(key: String, experiment: String)
    /** Names the signed-in user (an empty id when signed out) for the events that follow. */
    fun setUserId(userId: String)
    fun setGroupId(groupId: String)
}
