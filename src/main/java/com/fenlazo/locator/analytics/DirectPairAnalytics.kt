/*
 * Maps the screen a pairing prompt came from to an analytics event name and reports views and taps
 * of that prompt, plus the parent landing screen's view, tap and dismiss. The pairing source
 * arrives as a string and is converted with SourceUtil before matching. Content filter prompts
 * from the dashboard skip the per-source names and reuse the parent landing events with their own
 * properties. Sources with no mapping log a debug line and send nothing.
 */
package com.fenlazo.locator.analytics

import com.fenlazo.cni.util.SourceUtil
import com.fenlazo.locator.events.Source
import com.fenlazo.ring.common.analytics.BaseAnalytics
import com.fenlazo.ring.common.logging.Log
import javax.inject.Inject

class DirectPairAnalytics @Inject constructor() : BaseAnalytics() {

    fun trackPairingCta(userId: String, pairingSource: String) {
        // Checked before the when so the dashboard content filters source goes to the
        // landing-style event instead of reaching the else branch, which would drop it.
        if (SourceUtil.toSource(pairingSource) == Source.DASHBOARD_CONTENT_FILTERS)
            return trackContentFiltersCta()
        val event = when (val source = SourceUtil.toSource(pairingSource)) {
            Source.LOCATION_ALERTS -> "pairing_placeAlertsCTA"
            Source.PAUSE_INTERNET -> "pairing_pauseInternetCTA"
            Source.MAP_BANNER -> "pairing_improveLocationCTA"
            Source.MAP_DETAIL_BANNER -> "pairing_parentMapImproveLocationCTA"
            Source.DASHBOARD_USAGE_LIMITS -> "pairing_timeLimitsCTA"
            else -> {
                Log.debug("No pairing cta event for source ${source.name}")
                return
            }

        }
        trackEvent(event, mapOf("target_userId" to userId))
    }

    fun trackPairingView(userId: String, pairingSource: String) {
        if (SourceUtil.toSource(pairingSource) == Source.DASHBOARD_CONTENT_FILTERS)
            return trackContentFiltersView()
        val event = when (val source = SourceUtil.toSource(pairingSource)) {
            Source.LOCATION_ALERTS -> "pairing_placeAlertsView"
            Source.PAUSE_INTERNET -> "pairing_pauseInternetView"
            Source.MAP_BANNER -> "pairing_improveLocationView"
            Source.MAP_DETAIL_BANNER -> "pairing_parentMapImproveLocationView"
            Source.DASHBOARD_USAGE_LIMITS -> "pairing_timeLimitsView"
            else -> {
                Log.debug("No pairing view event for source ${source.name}")
                return
            }
        }
        trackEvent(event, mapOf("target_userId" to userId))
    }

    fun trackParentLandingCta() {
        trackEvent("pairing_parentlandingCTA", hashMapOf(Pair("type", "onboarding_addLines")))
    }

    fun trackParentLandingDismiss() {
        trackEvent("pairing_parentlandingDismiss", hashMapOf(Pair("type", "onboarding_addLines")))
    }

    fun trackParentLandingView() {
        trackEvent("pairing_parentlandingView", hashMapOf(Pair("type", "onboarding_addLines")))
    }

    fun trackContentFiltersCta() {
        // Shares its event name with trackParentLandingCta; only the type and source properties
        // tell the two apart.
        trackEvent("pairing_parentlandingCTA", hashMapOf(Pair("type", "Content Filters"), Pair("source", "dashboardPairing")))
    }

    fun trackContentFiltersView() {
        trackEvent("pairing_parentlandingView", hashMapOf(Pair("type", "Content Filters"), Pair("source", "dashboardPairing")))
    }

}
