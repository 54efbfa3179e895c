package com.fenlazo.locator.analytics

import com.fenlazo.ring.common.analytics.BaseAnalytics
import javax.inject.Inject

/**
 * The app-update prompts: the forced or suggested upgrade on the splash and the update
 * notification.
 */
class AppUpdateEvents @Inject constructor() : BaseAnalytics() {
    fun trackUpgradeShown() = trackEvent("upgrade_shown")
    fun trackUpgradeAccepted() = trackEvent("upgrade_accepted")
    fun trackUpgradeDeclined() = trackEvent("upgrade_declined")
    fun trackUpdateNotificationShown() = trackEvent("update_notification_shown")
    fun trackUpdateOpened() = trackEvent("update_notification_opened")
}
