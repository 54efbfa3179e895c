package com.fenlazo.locator.presentation.analytics

import com.fenlazo.ring.common.analytics.BaseAnalytics
import com.fenlazo.ring.commons.cni.models.PhoneActivityAggregatesEntity
import com.fenlazo.ring.commons.entities.UserRole
import com.fenlazo.ring.gateway.model.DeviceStatus
import javax.inject.Inject

/**
 * The dashboard's analytics events: the member bar, the cards (unprovisioned, upsell, screen time)
 * and the activity graphs.
 */
class DashboardAnalytics @Inject constructor() : BaseAnalytics() {

    /** The activity graph a event is about. */
    enum class ActivityType(val value: String) {
        TEXT("text"),
        CALL("call")
    }

    /** The activity graph whose "more info" was opened. */
    enum class ActivityMoreInfoType(val value: String) {
        TEXT("text"),
        CALL("call")
    }

    fun trackAddUserClicked() = trackEvent("parentDashboard_addUser")

    fun trackUserSelected(userRole: UserRole?) {
        trackEvent("parentDashboard_userSelected", mapOf("role" to userRole?.name))
    }

    fun trackScreenTimeClicked() = trackEvent("parentDashboard_screenTime")

    fun trackActivityMoreInfo(type: ActivityMoreInfoType) {
        trackEvent("parentDashboard_activityMoreInfo", mapOf("type" to type.value))
    }

    /** The content filters card was tapped; [status] is the member's device status. */
    fun trackContentFiltersClicked(status: DeviceStatus?) {
        trackEvent("parentDashboard_contentFilters", mapOf("status" to status?.name))
    }

    fun trackUpsellDismissClicked(title: String?) {
        trackEvent("parentDashboard_upsellDismiss", mapOf("title" to title))
    }

    fun trackUpsellDismissConfirmed(title: String?) {
        trackEvent("parentDashboard_upsellDismissConfirm", mapOf("title" to title))
    }

    fun trackUpsellPurchaseClicked(title: String?) {
        trackEvent("parentDashboard_upsellPurchase", mapOf("title" to title))
    }

    fun trackUnprovisionedCardShown() = trackEvent("parentDashboard_unprovisionedCardView")

    fun trackDirectPairCardShown() = trackEvent("parentDashboard_directPairCardView")

    fun trackPairingUpsellCardShown() = trackEvent("parentDashboard_pairingUpsellCardView")

    fun trackDirectPairClicked() = trackEvent("parentDashboard_directPair")

    fun trackPairingUpsellClicked() = trackEvent("parentDashboard_pairingUpsell")

    fun trackPrimaryActionClicked() = trackEvent("parentDashboard_unprovisionedCardCTA")

    fun trackCloseClicked() = trackEvent("parentDashboard_unprovisionedCardClose")

    fun trackCardDismissed() = trackEvent("parentDashboard_unprovisionedCardDismiss")

    fun trackPairDialogShown() = trackEvent("parentDashboard_pairDialogView")

    fun trackFeatureDialogShown() = trackEvent("parentDashboard_newFeatureDialogView")

    /** A call or text graph was shown; tells whether it had any activity. */
    fun trackActivityAggregates(aggregates: PhoneActivityAggregatesEntity, type: ActivityType) {
        trackEvent("parentDashboard_activityGraph", mapOf("type" to type.value, "empty" to aggregates.isEmpty().toString()))
    }

    companion object {
        /** Whether the dashboard's usage summary is shown now (set by the user-activity card). */
        @JvmStatic
        var usageSummaryVisible = false
    }
}
