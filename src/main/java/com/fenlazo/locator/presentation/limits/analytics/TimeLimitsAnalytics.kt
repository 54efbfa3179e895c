package com.fenlazo.locator.presentation.limits.analytics

import com.fenlazo.ring.common.analytics.BaseAnalytics
import com.fenlazo.ring.commons.cni.enums.LimitsAction
import com.fenlazo.ring.commons.cni.models.limits.TimeRestrictionEntity

/**
 * Analytics of the time restriction screens: the list, its more-info page, adding, and each
 * create, edit or delete of a restriction.
 */
class TimeLimitsAnalytics : BaseAnalytics() {

    fun trackRestrictionsShown(count: Int) {
        trackEvent("timeLimits_listView", hashMapOf("count" to count))
    }

    fun trackMoreInfoViewed() {
        trackEvent("timeLimits_moreInfoView")
    }

    fun trackAddClicked() {
        trackEvent("timeLimits_add")
    }

    fun trackError(error: String?) {
        trackEvent("timeLimits_error", hashMapOf(ERROR_PROPERTY_KEY to error))
    }

    /** The action is sent lowercased, e.g. "delete_confirm", with the restriction's kind. */
    fun trackAction(restriction: TimeRestrictionEntity?, action: LimitsAction) {
        trackEvent("timeLimits_action", hashMapOf(
                TYPE_ACTION_KEY to action.name.lowercase(),
                TYPE_PROPERTY_KEY to restriction?.tag))
    }
}
