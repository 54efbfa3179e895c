/*
 * Reports when a check-in is shown and when its view action is clicked.
 */
package com.fenlazo.locator.analytics

import com.fenlazo.ring.common.analytics.BaseAnalytics
import javax.inject.Inject

/**
 * The last check-in card.
 */
class LocationCheckInEvents @Inject constructor() : BaseAnalytics() {
    /**
     * The timestamp goes out unchanged as a string under the observed key; no parsing or
     * formatting happens here.
     */
    fun trackCheckInDisplayed(observedTimestamp: String) =
            trackEvent("checkin_displayed", mapOf("observed" to observedTimestamp))

    fun trackViewCheckInClicked() = trackEvent("checkin_view_clicked")
}
