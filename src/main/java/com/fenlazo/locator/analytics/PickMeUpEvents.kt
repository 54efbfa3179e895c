package com.fenlazo.locator.analytics

import com.fenlazo.ring.common.analytics.BaseAnalytics
import javax.inject.Inject

/**
 * Pick-me-up requests.
 */
class PickMeUpEvents @Inject constructor() : BaseAnalytics() {
    /** A pick-me-up notification was opened; [type] is the notification's analytics type. */
    fun trackPickMeUpOpened(pickMeUpId: String, type: String) =
            trackEvent("pickmeup_opened", mapOf("pickMeUpId" to pickMeUpId, TYPE_PROPERTY_KEY to type))
}
