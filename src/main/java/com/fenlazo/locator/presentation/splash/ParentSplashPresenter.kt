package com.fenlazo.locator.presentation.splash

import android.net.Uri
import com.fenlazo.locator.analytics.AppUpdateEvents
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.admin.AdminService
import com.fenlazo.locator.bizlogic.deeplink.DeepLinkHandler
import com.fenlazo.locator.bizlogic.loginstate.LoginStateService
import com.fenlazo.locator.bizlogic.logout.PendingLogoutService
import com.fenlazo.locator.bizlogic.pcb.ProhibitedCountriesBlockService
import com.fenlazo.locator.bizlogic.sharedpreference.SuggestedUpgradeService
import com.fenlazo.locator.bizlogic.upgradeconfig.UpgradeConfigService
import com.fenlazo.locator.bizlogic.user.UserCreationService
import com.fenlazo.locator.bizlogic.webapp.WebAppUpdatedConsentsService
import com.fenlazo.locator.presentation.analytics.SplashEvents
import com.fenlazo.locator.presentation.pcb.navigation.ProhibitedCountriesBlockAction
import com.fenlazo.locator.presentation.signin.navigation.FirstRunAction
import com.fenlazo.locator.presentation.signin.navigation.SignInAction
import com.fenlazo.locator.presentation.splash.base.BaseSplashPresenter
import com.fenlazo.locator.presentation.splash.navigation.WebAndAppIntroduceAction
import com.fenlazo.ring.common.analytics.AnalyticsEventsTracker
import com.fenlazo.ring.common.locator.bizlogic.AppVersionPublisherService
import com.fenlazo.ring.common.locator.bizlogic.OverviewService
import com.fenlazo.ring.common.locator.bizlogic.signinterms.FirstTermsService
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.navigator.Action
import dagger.Lazy
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

/**
 * The parent app's splash. Each time it shows it checks for a forced or suggested upgrade, then
 * runs the start checks of [BaseSplashPresenter] (login, overview sync, minimum splash time,
 * prohibited country, web & app consents) and goes on from their results: the block screen, the
 * first-run (get-started) or sign-in screen, the consent introduction, or where the carrier sends
 * a signed-in user.
 */
class ParentSplashPresenter(
        private val skipSplash: Boolean,
        private val deepLinkUri: Uri?,
        adminService: AdminService,
        private val firstTermsService: FirstTermsService,
        pendingLogoutService: PendingLogoutService,
        deepLinkHandler: DeepLinkHandler,
        userCreationService: UserCreationService,
        private val postSplashActionResolver: PostSplashActionResolver,
        loginStateService: LoginStateService,
        suggestedUpgradeService: SuggestedUpgradeService,
        upgradeConfigService: UpgradeConfigService,
        overviewService: OverviewService,
        appVersionPublisherService: AppVersionPublisherService,
        appUpdateEvents: AppUpdateEvents,
        splashEvents: SplashEvents,
        prohibitedCountriesBlockService: ProhibitedCountriesBlockService,
        analyticsEventsTracker: Lazy<AnalyticsEventsTracker>,
        webAppUpdatedConsentsService: WebAppUpdatedConsentsService,
        currentGroupAndUserService: CurrentGroupAndUserService)
    : BaseSplashPresenter<SplashContract.View>(loginStateService, suggestedUpgradeService, upgradeConfigService,
        overviewService, appVersionPublisherService, appUpdateEvents, splashEvents, prohibitedCountriesBlockService,
        analyticsEventsTracker.get(), webAppUpdatedConsentsService, currentGroupAndUserService) {

    /** A restart of the app (skipSplash) waits no minimum splash time. */
    override fun getDefaultSplashDuration(): Single<Int> =
            if (skipSplash) Single.just(0) else super.getDefaultSplashDuration()

    override fun onViewShowing() {
        super.onViewShowing()
        startPresenting()
        onSplashShown()
        checkForcedUpgrade { startSplashLoading() }
    }

    override fun navigateAfterSplash(userLoggedIn: Boolean, prohibitedCountry: Boolean, webAppUpdatedConsents: Boolean) {
        when {
            prohibitedCountry -> navigate(Single.just(ProhibitedCountriesBlockAction(userLoggedIn)))
            !userLoggedIn -> {
                clearUserData()
                // The get-started page is shown until the user has seen it once; then sign-in.
                navigate(firstTermsService.hasSeenLandingPage().onErrorReturnItem(false)
                        .map { seen -> if (seen) SignInAction() else FirstRunAction(deepLinkUri) })
            }
            webAppUpdatedConsents -> navigate(Single.just(WebAndAppIntroduceAction(deepLinkUri)))
            else -> {
                setUserCrashlyticsData()
                navigate(postSplashActionResolver.getPostSplashAction())
            }
        }
    }

    private fun navigate(action: Single<out Action<*>>) {
        action.observeOn(Rx2Schedulers.ui())
                .subscribeBy(
                        onSuccess = { view?.navigate(it) },
                        onError = { t ->
                            Log.e(t, "Error on Splash")
                            view?.showFatalError(t)
                        })
                .addTo(disposables)
    }

    /** Nothing here: either prompt's update closes the splash; the suggested prompt's not now or cancel goes on. */
    override fun onUpgradeDialogDismissed() {}

    override fun onBackPressed() {
        view?.finishSplash()
    }
}
