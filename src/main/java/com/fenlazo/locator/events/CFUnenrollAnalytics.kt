/*
 * Sends two reset events through BaseAnalytics.trackEvent by name alone, with no property map.
 */
package com.fenlazo.locator.events

import com.fenlazo.ring.common.analytics.BaseAnalytics
import javax.inject.Inject

/**
 * Analytics of resetting (unenrolling) content filtering.
 */
class CFUnenrollAnalytics @Inject constructor() : BaseAnalytics() {
    fun trackResetCFClick() = trackEvent("cf_reset_click")

    fun trackResetCFMoreInfo() = trackEvent("cf_reset_more_info")
}
