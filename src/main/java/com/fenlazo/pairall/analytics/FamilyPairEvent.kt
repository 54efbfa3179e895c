/*
 * Sends the pairing landing-screen analytics event through trackEvent, with the caller's type and
 * a source value as parameters.
 */
package com.fenlazo.pairall.analytics

import com.fenlazo.pairall.PairAllSource
import com.fenlazo.ring.common.analytics.BaseAnalytics
import javax.inject.Inject

/**
 * Analytics for pairing devices
 */
class FamilyPairEvent @Inject constructor() : BaseAnalytics() {

    companion object {
        // Track Landing Screen
        private const val PAIR_LANDING_VIEW = "pairing_newLandingView"
    }

    /**
     * SendLinkPresenter passes its view's title as the type.
     */
    fun trackLandingView(pairAllSource: PairAllSource, type: String?) {
        // A null type is sent as an empty string rather than left out.
        val eventParams = hashMapOf(
            "type" to type.orEmpty(),
            "source" to when (pairAllSource) {
                // If source is LOCATION, report PREMIUM instead.
                PairAllSource.LOCATION -> PairAllSource.PREMIUM.eventValue
                else -> pairAllSource.eventValue
            }
        )
        trackEvent(PAIR_LANDING_VIEW, eventParams)
    }
}
