/*
 * Holds the app-wide services handed in at construction and gives each one back through an
 * accessor of the same name, so the web & app graph can draw them all from one object. The two
 * analytics accessors work differently: each builds a new object on every call instead of
 * returning a held one.
 */
package com.fenlazo.cni.webapp_platform.di

import com.fenlazo.cni.contentfiltering.WebAppBlockingService
import com.fenlazo.cni.webapp_platform.analytics.WebAppAnalytics
import com.fenlazo.locator.bizlogic.admin.AdminService
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService
import com.fenlazo.locator.bizlogic.folder.FolderService
import com.fenlazo.locator.bizlogic.premium.PremiumService
import com.fenlazo.locator.bizlogic.user.UserFinderService
import com.fenlazo.locator.bizlogic.webapp.DnsActivityService
import com.fenlazo.locator.bizlogic.webapp.DnsSummaryService
import com.fenlazo.ring.common.analytics.TamperAnalytics
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager
import com.fenlazo.ring.commons.ui.feedback.FeedbackService

/**
 * The app's services that the web & app activity platform uses, handed in when its component is
 * built.
 */
class ServiceModule(private val dnsActivityService: DnsActivityService,
                    private val dnsSummaryService: DnsSummaryService,
                    private val userFinderService: UserFinderService,
                    private val feedbackService: FeedbackService,
                    private val enrollmentStateManager: EnrollmentStateManager,
                    private val premiumService: PremiumService,
                    private val adminService: AdminService,
                    private val singleDeviceService: SingleDeviceService,
                    private val folderService: FolderService,
                    private val webAppBlockingService: WebAppBlockingService) {

    /**
     * Returns the instance passed to the constructor, the same one on every call; the service
     * accessors down to webAppBlockingService all work this way.
     */
    fun dnsActivityService(): DnsActivityService = dnsActivityService

    fun dnsSummaryService(): DnsSummaryService = dnsSummaryService

    fun userFinderService(): UserFinderService = userFinderService

    fun feedbackService(): FeedbackService = feedbackService

    fun enrollmentStateManager(): EnrollmentStateManager = enrollmentStateManager

    fun premiumService(): PremiumService = premiumService

    fun adminService(): AdminService = adminService

    fun singleDeviceService(): SingleDeviceService = singleDeviceService

    fun folderService(): FolderService = folderService

    /**
     * Last of the held services; the two accessors below hold nothing.
     */
    fun webAppBlockingService(): WebAppBlockingService = webAppBlockingService

    /**
     * Unlike the accessors above, builds a new WebAppAnalytics on every call, so two callers never
     * share one instance through this module.
     */
    fun analytics(): WebAppAnalytics = WebAppAnalytics()

    /**
     * Also new on each call, like analytics(); the module keeps no reference to the
     * TamperAnalytics it returns.
     */
    fun tamperAnalytics(): TamperAnalytics = TamperAnalytics()
}
