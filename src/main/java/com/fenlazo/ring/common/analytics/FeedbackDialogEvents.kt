package com.fenlazo.ring.common.analytics

import javax.inject.Inject

/**
 * Analytics of the rating dialog: shown, "rate us" tapped, declined.
 */
class FeedbackDialogEvents @Inject constructor() : BaseAnalytics() {
    fun trackShown() = trackEvent("feedback_dialog_shown")

    fun trackRateUsClicked() = trackEvent("feedback_dialog_rate_us")

    fun trackRatingDeclined() = trackEvent("feedback_dialog_declined")
}
