/*
 * Sends named analytics events for the web and app activity screen through the inherited
 * trackEvent, with one method per user action; only the view and block events carry extra
 * properties.
 */
package com.fenlazo.cni.activity_v2.analytics

import com.fenlazo.ring.common.analytics.BaseAnalytics

import javax.inject.Inject

class AnalyticsService @Inject constructor() : BaseAnalytics() {

    companion object {
        private const val TARGET_USER_ID = "target_userId"
        private const val OVERALL_COUNT = "overallCount"
        private const val DAY = "day"
        private const val BLOCK_TYPE = "BlockType"
    }

    /**
     * The properties start with day, overall count and target user, then domainListMap and
     * domainListCount are merged in with Map.plus. On a duplicate key the later map wins, so a
     * domain key equal to "day" would replace the day value.
     */
    fun trackWebAppView(
        userId: String,
        day: Int,
        overallCount: Int,
        domainListMap: Map<String, List<Map<String, Number>>>,
        domainListCount: Map<String, Int>,
    ) = trackEvent(
        "activity_webAppView",
        mutableMapOf(
            DAY to day,
            OVERALL_COUNT to overallCount,
            TARGET_USER_ID to userId
        ).plus(domainListMap).plus(domainListCount)
    )

    fun trackWebAppBlock(blockType: String) = trackEvent("activity_webAppBlock", mutableMapOf(BLOCK_TYPE to blockType))

    fun trackWebAppManage() = trackEvent("activity_webAppManage")

    fun trackWebAppMoreInfo() = trackEvent("activity_webAppMoreInfo")

    fun trackWebAppUnblock() = trackEvent("activity_webAppUnblock")

    fun trackWebAppUnblockConfirm() = trackEvent("activity_webAppUnblockConfirm")

    fun trackChildDashboardWebAppMoreInfo() = trackEvent("childDashboard_WebAppMoreInfo")

    fun trackWebAppBlockConfirm() = trackEvent("activity_webAppBlockConfirm")
}
