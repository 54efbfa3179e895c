package com.fenlazo.cni.webapp_platform.analytics

import com.fenlazo.ring.common.analytics.BaseAnalytics
import com.fenlazo.ring.commons.entities.webapp.DomainSummary
import com.fenlazo.ring.gateway.model.DeviceStatus
import javax.inject.Inject

/**
 * The analytics events of the web & app activity card and screens.
 */
class WebAppAnalytics @Inject constructor() : BaseAnalytics() {

    fun trackClose() = trackEvent("childDashboard_webAppCardClose")

    fun trackDetailsClicked() = trackEvent("childDashboard_webAppCardDetails")

    /** The card was shown for a device in this state, with this share of visits in its categories. */
    fun trackActivityWebAppView(deviceStatus: DeviceStatus?, totalWeight: Int) =
            trackEvent("childDashboard_webAppCardView", mapOf(DEVICE_STATUS to deviceStatus?.toString(), TOTAL_WEIGHT to totalWeight))

    fun trackMoreInfoClick() = trackEvent("activity_webAppMoreInfo")

    /** One day's domains were loaded for the member. */
    fun logLoadStatistics(userId: String, dayOffset: Int, summary: DomainSummary) =
            trackEvent("activity_webAppLoad", mapOf(TARGET_USER_ID to userId, DAY to dayOffset,
                    DOMAIN_COUNT to summary.weightedDomains.size))

    companion object {
        private const val TARGET_USER_ID = "target_userId"
        private const val DAY = "day"
        private const val DOMAIN_COUNT = "domainCount"
        private const val DEVICE_STATUS = "deviceStatus"
        private const val TOTAL_WEIGHT = "totalWeight"
    }
}
