package com.fenlazo.locator.analytics

import com.fenlazo.ring.common.analytics.BaseAnalytics
import javax.inject.Inject

/**
 * Schedule checks (location checks at set times).
 */
class ScheduleAlertsEvents @Inject constructor() : BaseAnalytics() {
    /** A schedule-check notification about [userId] was opened. */
    fun trackScheduleCheck(userId: String) = trackEvent("schedule_check_opened", mapOf(TARGET_USER_ID_KEY to userId))
}
