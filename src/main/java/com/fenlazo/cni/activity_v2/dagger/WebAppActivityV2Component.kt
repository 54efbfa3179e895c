/*
 * Singleton Dagger component for the web activity feature. It receives its services, tamper
 * analytics and navigator through the Builder rather than through listed modules. It exposes only
 * some of them to screen components that depend on it. DnsActivityService, EnrollmentStateManager
 * and Navigator are accepted by the Builder but have no getter, so dependent components cannot
 * reach them through this interface. Callers chain the setters and finish with build.
 */
package com.fenlazo.cni.activity_v2.dagger

import com.fenlazo.cni.activity_v2.analytics.AnalyticsService
import com.fenlazo.cni.contentfiltering.WebAppBlockingService
import com.fenlazo.locator.bizlogic.admin.AdminService
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService
import com.fenlazo.locator.bizlogic.dagger.ComponentInitializer
import com.fenlazo.locator.bizlogic.premium.PremiumService
import com.fenlazo.locator.bizlogic.user.UserFinderService
import com.fenlazo.locator.bizlogic.webapp.DnsActivityService
import com.fenlazo.locator.bizlogic.webapp.DnsSummaryService
import com.fenlazo.ring.common.analytics.TamperAnalytics
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager
import com.fenlazo.ring.commons.ui.feedback.FeedbackService
import com.fenlazo.ring.navigator.Navigator

import dagger.Component

import javax.inject.Singleton

/**
 * WebAppActivity Dependency Injection component
 */
@Suppress("TooManyFunctions")
@Singleton
@Component
interface WebAppActivityV2Component {
    /**
     * These provision methods are all that dependent components, such as the parent screen
     * injector, can see; removing one hides that type from them.
     */
    fun getAdminService(): AdminService

    fun getPremiumService(): PremiumService

    fun getAnalyticsService(): AnalyticsService

    fun getUserFinderService(): UserFinderService

    fun getWebAppBlockingService(): WebAppBlockingService

    fun getSingleDeviceService(): SingleDeviceService

    fun getDnsSummaryService(): DnsSummaryService

    fun getFeedbackService(): FeedbackService

    fun getTamperAnalytics(): TamperAnalytics

    @Component.Builder
    interface Builder {
        /**
         * Each setter returns the Builder so calls can be chained; build must come after the
         * setters.
         */
        fun setTamperAnalytics(tamperAnalytics : TamperAnalytics): Builder

        fun setAnalyticsService(analyticsService: AnalyticsService): Builder
        fun setWebAppBlockingService(webAppBlockingService: WebAppBlockingService): Builder
        fun setAdminService(adminService: AdminService): Builder
        fun setSingleDeviceService(singleDeviceService: SingleDeviceService): Builder
        fun setPremiumService(premiumService: PremiumService): Builder
        fun setUserFinderService(userFinderService: UserFinderService): Builder
        fun setDnsActivityService(dnsActivityService: DnsActivityService): Builder
        fun setDnsSummaryService(dnsSummaryService: DnsSummaryService): Builder
        fun setFeedbackService(feedbackService: FeedbackService): Builder
        fun setEnrollmentStateManager(enrollmentStateManager : EnrollmentStateManager): Builder
        fun setNavigator(navigator : Navigator): Builder
        /**
         * Builds the dependency container
         *
         * @return new [WebAppActivityV2Component]
         */
        fun build(): WebAppActivityV2Component
    }

    /**
     * The companion inherits ComponentInitializer, whose get() the screen code uses to fetch the
     * built component when creating its injector.
     */
    companion object : ComponentInitializer<WebAppActivityV2Component>()
}
