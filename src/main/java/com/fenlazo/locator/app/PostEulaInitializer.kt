package com.fenlazo.locator.app

import android.app.Application
import com.fenlazo.locator.bizlogic.analytics.ProvisioningEventService
import com.fenlazo.locator.bizlogic.appsflyer.AppsFlyerService
import com.fenlazo.locator.bizlogic.optimizely.ABExperimentService
import com.fenlazo.locator.bizlogic.personalprivacysettings.PersonalPrivacySettingsService
import com.fenlazo.ring.common.analytics.AnalyticsEventsTracker
import com.fenlazo.ring.common.analytics.BurgerSpecificAnalytics
import com.fenlazo.ring.common.locator.bizlogic.signinterms.FirstTermsService
import dagger.Lazy
import io.reactivex.Completable
import javax.inject.Inject

/**
 * Starts the libraries that may only run once the user has accepted the terms (EULA): attribution
 * (AppsFlyer) and the A/B experiments. The terms service is lazy because it needs this
 * initializer itself.
 */
class PostEulaInitializer @Inject constructor(
        private val application: Application,
        private val firstTermsService: Lazy<FirstTermsService>,
        private val abExperimentService: ABExperimentService,
        private val appsFlyerService: AppsFlyerService,
        private val personalPrivacySettingsService: PersonalPrivacySettingsService,
        private val analyticsEventsTracker: AnalyticsEventsTracker,
        private val burgerSpecificAnalytics: BurgerSpecificAnalytics,
        private val provisioningEventService: ProvisioningEventService) {

    fun initLibraries(): Completable =
            Completable.fromAction { appsFlyerService.initialize() }
                    .andThen(abExperimentService.activateExperiments())

    /** At app start: when the terms were accepted before, the libraries start right away. */
    fun initLibrariesIfTermsAccepted(): Completable =
            firstTermsService.get().hasAcceptedTerms()
                    .flatMapCompletable { accepted -> if (accepted) initLibraries() else Completable.complete() }
}
