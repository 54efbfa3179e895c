/*
 * Dagger module that hands service objects built elsewhere into the graph. Each constructor
 * argument is exposed through a getter annotated as a singleton provider. The module creates
 * nothing itself, and each consumer in a component receives the exact instance given at
 * construction.
 */
package com.fenlazo.cni.activity_v2.dagger

import com.fenlazo.cni.activity_v2.analytics.AnalyticsService
import com.fenlazo.cni.contentfiltering.WebAppBlockingService
import com.fenlazo.locator.bizlogic.admin.AdminService
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService
import com.fenlazo.locator.bizlogic.premium.PremiumService
import com.fenlazo.locator.bizlogic.user.UserFinderService
import com.fenlazo.locator.bizlogic.webapp.DnsActivityService
import com.fenlazo.locator.bizlogic.webapp.DnsSummaryService
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager
import com.fenlazo.ring.commons.ui.feedback.FeedbackService

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

/**
 * All ten arguments are required, so every service, including the analytics and DNS activity
 * services, must exist before this module can be built.
 */
@Module
class ServicesModule (
    @get:Provides
    @get:Singleton
    val adminService: AdminService,

    @get:Provides
    @get:Singleton
    val premiumService: PremiumService,

    @get:Provides
    @get:Singleton
    val userFinderService: UserFinderService,

    @get:Provides
    @get:Singleton
    val dnsSummaryService: DnsSummaryService,

    @get:Provides
    @get:Singleton
    val singleDeviceService: SingleDeviceService,

    @get:Provides
    @get:Singleton
    val feedbackService: FeedbackService,

    @get:Provides
    @get:Singleton
    val analyticsService: AnalyticsService,

    @get:Provides
    @get:Singleton
    val enrollmentStateManager: EnrollmentStateManager,

    @get:Provides
    @get:Singleton
    val webAppBlockingService: WebAppBlockingService,

    @get:Provides
    @get:Singleton
    val dnsActivityService: DnsActivityService
)
