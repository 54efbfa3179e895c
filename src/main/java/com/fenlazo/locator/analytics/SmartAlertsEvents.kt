/*
 * Sends analytics for proposed places on the parent dashboard, the place creation screen and the
 * smart place checks, each through the inherited trackEvent. Most methods send one event whose map
 * holds target_userId, a type string, or both. The dismiss view method sends two events with the
 * same map. trackSmartPlaceChecks sends five events in a fixed order from one map that it clears
 * between them.
 */
package com.fenlazo.locator.analytics

import com.fenlazo.ring.common.analytics.BaseAnalytics
import com.fenlazo.ring.commons.entities.PlaceNotificationSetting
import java.util.HashMap
import javax.inject.Inject

class SmartAlertsEvents @Inject constructor() : BaseAnalytics() {

    fun trackProposedPlaceView(userId: String, type: String) {
        val data = HashMap<String, Any>()
        data["target_userId"] = userId
        data["type"] = type
        trackEvent("parentDashboard_proposedPlaceView", data)
    }

    /**
     * An empty type sends no event; any other value, including whitespace, is sent.
     */
    fun trackPlaceCreateView(type: String) {
        if (!type.isEmpty()) {
            val data = HashMap<String, Any>()
            data["type"] = type
            trackEvent("place_createView", data)
        }
    }

    fun trackPlaceCreateDismiss(type: String) {
        val data = HashMap<String, Any>()
        data["type"] = type
        trackEvent("place_createDismiss", data)
    }

    fun trackProposedPlaceCta(userId: String) {
        val data = HashMap<String, Any>()
        data["target_userId"] = userId
        trackEvent("parentDashboard_proposedPlaceCTA", data)
    }

    fun trackProposedPlaceDismissConfirm(userId: String) {
        val data = HashMap<String, Any>()
        data["target_userId"] = userId
        trackEvent("parentDashboard_proposedPlaceDismissConfirm", data)
    }

    fun trackProposedPlaceDismissUndo(userId: String) {
        val data = HashMap<String, Any>()
        data["target_userId"] = userId
        trackEvent("parentDashboard_proposedPlaceDismissUndo", data)
    }

    /**
     * The same map goes to both events, so both carry the same target_userId.
     */
    fun trackProposedPlaceDismissView(userId: String) {
        val data = HashMap<String, Any>()
        data["target_userId"] = userId
        trackEvent("parentDashboard_proposedPlaceDismissView", data)
        trackEvent("parentDashboard_proposedPlaceDismiss", data)
    }

    /**
     * Each delta is A minus B: latA 10.5 and latB 10.0 give delta 0.5 on smartPlaces_lat, and
     * smartPlaces_address reports correct only when both deltas are exactly 0.0, with no
     * tolerance.
     */
    fun trackSmartPlaceChecks(userId: String, latA: Double, latB: Double, lonA: Double, lonB: Double, place: PlaceNotificationSetting) {
        val data = HashMap<String, Any>()
        val latDifference = latA - latB
        data["target_userId"] = userId
        data["delta"] = latDifference
        trackEvent("smartPlaces_lat", data)
        data.clear()
        data["target_userId"] = userId
        val lonDifference = lonA - lonB
        data["delta"] = lonDifference
        trackEvent("smartPlaces_lon", data)
        data.clear()
        data["target_userId"] = userId
        data["correct"] = (latDifference == 0.0) && (lonDifference == 0.0)
        trackEvent("smartPlaces_address", data)
        // target_userId is not added back after this clear, so the depart and arrive events carry
        // only the correct flag, taken from the place's exit and enter settings.
        data.clear()
        data["correct"] = place.isNotifyOnExit
        trackEvent("smartPlaces_depart", data)
        data.clear()
        data["correct"] = place.isNotifyOnEnter
        trackEvent("smartPlaces_arrive", data)

    }
}
