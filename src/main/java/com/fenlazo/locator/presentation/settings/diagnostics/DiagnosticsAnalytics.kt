/*
 * Sends the two analytics events for turning Loggly diagnostics off and on, each tagged with the
 * source troubleshootingMenu.
 */
package com.fenlazo.locator.presentation.settings.diagnostics

import com.fenlazo.ring.common.analytics.BaseAnalytics
import java.util.Collections
import javax.inject.Inject

/**
 * Diagnostics analytic elements
 */
class DiagnosticsAnalytics @Inject constructor() : BaseAnalytics() {

    fun trackLogglyDisable() {
        trackEvent("debug_logglyDisable", Collections.singletonMap("source","troubleshootingMenu"))
    }

    fun trackLogglyEnable() {
        trackEvent("debug_logglyEnable", Collections.singletonMap("source","troubleshootingMenu"))
    }

}
