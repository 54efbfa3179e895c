/*
 * Binds the usage-activity feature's interfaces to their implementations and supplies app services
 * taken from SdkProvisions. It holds no state: service methods fetch from SdkProvisions.get() on
 * every call, and binding methods return the implementation the graph passes in.
 */
package com.fenlazo.cni.verizon.activity.dagger

import com.fenlazo.cni.activitywindows.ActivityWindowsService
import com.fenlazo.cni.verizon.activity.data.ActivityWindowDataProvider
import com.fenlazo.cni.verizon.activity.data.ActivityWindowDataProviderImpl
import com.fenlazo.cni.verizon.activity.data.PhoneActivityDataProvider
import com.fenlazo.cni.verizon.activity.data.PhoneActivityDataProviderImpl
import com.fenlazo.cni.verizon.activity.presentation.usage.TabStateInteractor
import com.fenlazo.cni.verizon.activity.service.ActivityWindowsServiceImpl
import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.locator.bizlogic.usageactivity.UsageActivityFeatureService
import com.fenlazo.locator.bizlogic.webapp.DnsSummaryService
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator

/**
 * The usage-activity feature's own bindings; what the app already holds comes from its
 * [SdkProvisions].
 */
class MainModule {

    /**
     * Each call goes through SdkProvisions.get(), so the returned service is whichever one the
     * provisions hold at that moment.
     */
    fun providesAccessTokenValidaor(): AccessTokenValidator = SdkProvisions.get().getAccessTokenValidator()

    fun providesDnsSummaryService(): DnsSummaryService = SdkProvisions.get().getDnsSummaryService()

    fun provideEnrollmentStateManager(): EnrollmentStateManager = SdkProvisions.get().getEnrollmentStateManager()

    fun provideUsageActivityFeatureService(): UsageActivityFeatureService = SdkProvisions.get().getUsageActivityFeatureService()

    /**
     * These three only narrow an injected implementation to its interface, so the implementation's
     * own constructor dependencies decide what it needs.
     */
    fun providesActivityWindowsDataProvider(impl: ActivityWindowDataProviderImpl): ActivityWindowDataProvider = impl

    fun providesActivityWindowsService(impl: ActivityWindowsServiceImpl): ActivityWindowsService = impl

    /**
     * PhoneActivityDataProviderImpl itself reads SdkProvisions on each query, so binding it here
     * adds no dependencies to the graph.
     */
    fun providesPhoneActivityDataProvider(impl: PhoneActivityDataProviderImpl): PhoneActivityDataProvider = impl

    /** The tab the call and text history opens on; one per component, so the choice is kept. */
    fun providesUsageActivityTabStateInteractor(): TabStateInteractor = TabStateInteractor()
}
