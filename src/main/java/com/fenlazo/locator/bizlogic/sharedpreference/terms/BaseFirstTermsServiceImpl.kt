/*
 * Shared base for the terms services. It holds the preference store that subclasses read and
 * write, the landing-page flag and time-to-act timestamp, and the common tail of acceptance.
 * Subclasses save their own acceptance first and then chain into acceptTerms here. That method
 * initializes libraries and only after that sends the EULA events.
 */
package com.fenlazo.locator.bizlogic.sharedpreference.terms

import android.content.SharedPreferences
import com.fenlazo.locator.app.PostEulaInitializer
import com.fenlazo.locator.bizlogic.appsflyer.AppsFlyerEvent
import com.fenlazo.locator.bizlogic.appsflyer.AppsFlyerService
import com.fenlazo.ring.common.analytics.BurgerSpecificAnalytics
import com.fenlazo.ring.common.locator.bizlogic.signinterms.FirstTermsService
import com.fenlazo.ring.common.locator.data.sharedpreferences.SharedPreferencesFactory
import dagger.Lazy
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

/**
 * Base first terms service implementation
 * - sends the EULA accepted events in [acceptTerms]
 * - handles [hasSeenLandingPage] flag
 *
 */
abstract class BaseFirstTermsServiceImpl(val postEulaInitializer: Lazy<PostEulaInitializer>) : FirstTermsService {

    /**
     * Field-injected after construction, so injection must happen before acceptTerms runs or
     * lateinit access throws.
     */
    @Inject
    lateinit var appsFlyerService: AppsFlyerService
    @Inject
    lateinit var burgerSpecificAnalytics: BurgerSpecificAnalytics

    /**
     * Resolved once, when the service is constructed.
     */
    val store: SharedPreferences = SharedPreferencesFactory.getInstance()
            .getByPreferenceFile(SharedPreferencesFactory.PreferenceFile.UserAcceptedTermsStore)

    companion object {
        // Despite its name, this key holds the landing-page flag, not terms acceptance.
        const val KEY_AGREED_TERMS = "seen_landing_page"
        const val KEY_TIME_TO_ACT = "landing_time_to_act"
    }

    final override fun setSeenLandingPage() {
        store.edit().putBoolean(KEY_AGREED_TERMS, true).apply()
    }

    final override fun hasSeenLandingPage(): Single<Boolean> {
        return Single.fromCallable { store.getBoolean(KEY_AGREED_TERMS, false) }
    }

    final override fun recordTimeToAct() {
        // Each call overwrites the value, so only the latest timestamp is kept; apply writes
        // asynchronously.
        store.edit().putLong(KEY_TIME_TO_ACT, System.currentTimeMillis()).apply()
    }

    open override fun acceptTerms(): Completable {
        // Lazy.get defers creating the initializer until the first acceptance. If initLibraries
        // errors, the error propagates and both events are skipped.
        return postEulaInitializer.get().initLibraries().andThen(Completable.fromAction {
            appsFlyerService.sendEvent(AppsFlyerEvent.EulaAccepted())
            burgerSpecificAnalytics.trackEulaAccepted()
        })
    }
}
