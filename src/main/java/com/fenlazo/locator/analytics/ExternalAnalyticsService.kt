/*
 * Contract for an outside analytics provider: event tracking, user identity, push token
 * registration and handling of incoming push data.
 */
package com.fenlazo.locator.analytics

interface ExternalAnalyticsService {
    fun trackEvent(eventName: String, eventProperties: Map<String, Any?>?)
    fun setUserId(userId: String)
    fun setPushRegistrationId(token: String)
    fun handlePushMessage(data: Map<String, String>)
}
