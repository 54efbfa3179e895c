package com.fenlazo.limits.analytics

import com.fenlazo.ring.common.analytics.BaseAnalytics
import com.fenlazo.ring.commons.cni.enums.LimitsAction
import com.fenlazo.ring.commons.cni.models.limits.LimitTypeEntity

/**
 * Analytics of the usage-limits screens: the dashboard, the edit screen, its more-info page and
 * each create, edit or delete of a limit.
 */
class LimitsAnalytics : BaseAnalytics() {

    fun trackDashboardShown() {
        trackEvent("limits_dashboardView")
    }

    fun trackEditScreenViewed(type: LimitTypeEntity) {
        trackEvent("limits_editView", hashMapOf(TYPE_PROPERTY_KEY to type.name.lowercase()))
    }

    fun trackMoreInfoViewed(type: LimitTypeEntity) {
        trackEvent("limits_moreInfoView", hashMapOf(TYPE_PROPERTY_KEY to type.name.lowercase()))
    }

    /** A null error is a success; the action is sent lowercased, e.g. "delete_confirm". */
    fun trackLimitAction(action: LimitsAction?, type: LimitTypeEntity, threshold: Double, notifyOnly: Boolean?, error: Exception?) {
        trackEvent("limits_action", hashMapOf(
                TYPE_ACTION_KEY to action?.name?.lowercase(),
                TYPE_PROPERTY_KEY to type.name.lowercase(),
                "threshold" to threshold,
                "notifyOnly" to notifyOnly,
                SUCCESS_PROPERTY_KEY to (error == null),
                ERROR_PROPERTY_KEY to error?.message))
    }
}
