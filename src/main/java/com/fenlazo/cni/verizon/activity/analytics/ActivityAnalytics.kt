package com.fenlazo.cni.verizon.activity.analytics

import com.fenlazo.cni.verizon.activity.presentation.usage.TabStateInteractor
import com.fenlazo.ring.common.analytics.BaseAnalytics
import com.fenlazo.ring.commons.cni.models.limits.RestrictionType
import javax.inject.Inject

/**
 * Events of the call and text history; each name starts with "activity_".
 */
class ActivityAnalytics @Inject constructor() : BaseAnalytics() {

    fun trackEditRestriction(restrictionType: RestrictionType) {
        trackEvent("activity_editRestriction", mapOf("restriction" to restrictionType.tag))
    }

    /** A day of the tab was seen: how many calls or texts in all, in school hours and at night. */
    fun trackUsageViewed(tab: TabStateInteractor.Tab, dayOffset: Int, count: Int, schoolHoursCount: Int, nightHoursCount: Int) {
        trackEvent("activity_usageViewed", mapOf("tab" to tab.name.lowercase(), "dayOffset" to dayOffset,
                "overallCount" to count, "schoolHoursCount" to schoolHoursCount, "nightHoursCount" to nightHoursCount))
    }
}
