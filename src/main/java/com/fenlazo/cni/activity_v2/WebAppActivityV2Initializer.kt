/*
 * Assembles the Dagger component for the web and app activity v2 screens from services the app
 * passes in, and hands it to WebAppActivityV2Component's static set during initialize. Each
 * constructor argument goes straight into the matching builder setter, so the component holds the
 * same instances the app holds. Nothing is built before initialize runs, so screens that fetch the
 * component must come after it.
 */
package com.fenlazo.cni.activity_v2

import com.fenlazo.cni.activity_v2.analytics.AnalyticsService
import com.fenlazo.cni.activity_v2.dagger.DaggerWebAppActivityV2Component
import com.fenlazo.cni.activity_v2.dagger.WebAppActivityV2Component
import com.fenlazo.cni.contentfiltering.WebAppBlockingService
import com.fenlazo.locator.bizlogic.admin.AdminService
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService
import com.fenlazo.locator.bizlogic.dagger.ProjectInitializer
import com.fenlazo.locator.bizlogic.premium.PremiumService
import com.fenlazo.locator.bizlogic.user.UserFinderService
import com.fenlazo.locator.bizlogic.webapp.DnsActivityService
import com.fenlazo.locator.bizlogic.webapp.DnsSummaryService
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager
import com.fenlazo.ring.common.analytics.TamperAnalytics
import com.fenlazo.ring.commons.ui.feedback.FeedbackService
import com.fenlazo.ring.navigator.Navigator

/**
 * Builds the web & app activity (v2) component from the app's services when the app starts, so
 * its screens find it through [WebAppActivityV2Component.get].
 */
class WebAppActivityV2Initializer(
        private val navigator: Navigator,
        private val userFinderService: UserFinderService,
        private val dnsSummaryService: DnsSummaryService,
        private val dnsActivityService: DnsActivityService,
        private val enrollmentStateManager: EnrollmentStateManager,
        private val tamperAnalytics: TamperAnalytics,
        private val adminService: AdminService,
        private val singleDeviceService: SingleDeviceService,
        private val feedbackService: FeedbackService,
        private val premiumService: PremiumService,
        private val analyticsService: AnalyticsService,
        private val webAppBlockingService: WebAppBlockingService) : ProjectInitializer {

    override fun initialize() {
        // Each call builds a fresh component and passes it to set. A new dependency needs both a
        // constructor parameter and a setter in this chain, because Dagger's generated builders
        // reject a missing required instance when build is called.
        WebAppActivityV2Component.set(DaggerWebAppActivityV2Component.builder()
                .setNavigator(navigator)
                .setUserFinderService(userFinderService)
                .setDnsSummaryService(dnsSummaryService)
                .setDnsActivityService(dnsActivityService)
                .setEnrollmentStateManager(enrollmentStateManager)
                .setTamperAnalytics(tamperAnalytics)
                .setAdminService(adminService)
                .setSingleDeviceService(singleDeviceService)
                .setFeedbackService(feedbackService)
                .setPremiumService(premiumService)
                .setAnalyticsService(analyticsService)
                .setWebAppBlockingService(webAppBlockingService)
                .build())
    }
}
