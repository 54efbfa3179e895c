/*
 * Runs the splash flow. It waits out what is left of the minimum display time, checks whether the
 * user is logged in, and preloads the overview for logged-in users. It also reads the cached
 * prohibited-country flag and asks whether the consent screen is needed, then hands all three
 * results to the subclass's navigateAfterSplash on the UI thread. startPresenting records the time
 * the wait is measured from and may start a security provider install, whose callbacks either show
 * a Play services error or report to analytics. checkForcedUpgrade separately chooses between a
 * forced upgrade, a suggested upgrade and the caller's continuation block.
 */
package com.fenlazo.locator.presentation.splash.base

import android.content.Intent
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.security.ProviderInstaller
import com.fenlazo.locator.R
import com.fenlazo.locator.analytics.AppUpdateEvents
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.loginstate.LoginStateService
import com.fenlazo.locator.bizlogic.pcb.ProhibitedCountriesBlockService
import com.fenlazo.locator.bizlogic.sharedpreference.SuggestedUpgradeService
import com.fenlazo.locator.bizlogic.upgradeconfig.UpgradeConfigService
import com.fenlazo.locator.bizlogic.webapp.WebAppUpdatedConsentsService
import com.fenlazo.locator.crash.CrashlyticsInitializer
import com.fenlazo.locator.presentation.analytics.SplashEvents
import com.fenlazo.ring.common.analytics.AnalyticsEventsTracker
import com.fenlazo.ring.common.locator.bizlogic.AppVersionPublisherService
import com.fenlazo.ring.common.locator.bizlogic.OverviewService
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.BasePresenter
import com.fenlazo.ring.commons.clientflags.ClientFlags
import com.fenlazo.ring.commons.entities.UpgradeConfigEntity
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.zipWith
import java.util.concurrent.TimeUnit

/**
 * Subclasses must supply navigateAfterSplash and may override getDefaultSplashDuration and
 * onForceUpgradeShown.
 */
abstract class BaseSplashPresenter<V : BaseSplashContract.View>(
        protected val loginStateService: LoginStateService,
        protected val suggestedUpgradeService: SuggestedUpgradeService,
        protected val upgradeConfigService: UpgradeConfigService,
        protected val overviewService: OverviewService,
        protected val appVersionPublisherService: AppVersionPublisherService,
        protected val appUpdateEvents: AppUpdateEvents,
        protected val splashEvents: SplashEvents,
        protected val prohibitedCountriesBlockService: ProhibitedCountriesBlockService,
        protected val analyticsEventsTracker: AnalyticsEventsTracker,
        private val webAppUpdatedConsentsService: WebAppUpdatedConsentsService,
        private val currentGroupAndUserService: CurrentGroupAndUserService)
    : BasePresenter<V>(), BaseSplashContract.Presenter<V>, ProviderInstaller.ProviderInstallListener {
    /**
     * Once true, later startSplashLoading calls skip the minimum wait and use a wait of 0.
     */
    private var splashStarted: Boolean = false
    /**
     * Set in startPresenting; the remaining minimum splash time is measured from here.
     */
    private var startTimeMillis: Long = 0
    /**
     * While true, the next startPresenting starts a provider install; startPresenting then clears
     * it, so the install runs again only after resetProviderInstallFlag.
     */
    private var providerInstallPending: Boolean = true

    override fun onSplashFinished() {
        appUpdateEvents.trackUpgradeAccepted()
        view.finishSplash()
    }

    override fun onSplashShown() {
        view.showSplashContent()
    }

    override fun resetProviderInstallFlag() {
        providerInstallPending = true
    }

    /**
     * Defaults to the SPLASH_TIME_MIN_MILLIS client flag; subclasses can override it to change the
     * minimum splash time.
     */
    open fun getDefaultSplashDuration(): Single<Int> {
        return Single.just(ClientFlags.get().SPLASH_TIME_MIN_MILLIS.toInt())
    }

    abstract fun navigateAfterSplash(userLoggedIn: Boolean, prohibitedCountry: Boolean, webAppUpdatedConsents: Boolean)

    // Remaining part of the default splash duration, counted from when presenting started.
    private val minimumSplashTimeMillis: Single<Int>
        get() = getDefaultSplashDuration().flatMap { defaultDuration ->
            val elapsed = (System.currentTimeMillis() - startTimeMillis).toInt()
            // Example: a default of 2000 ms with 500 ms elapsed gives a 1500 ms wait; with 2500 ms
            // elapsed the result is clamped to 0.
            Single.just(Math.max(defaultDuration - elapsed, 0))
        }

    /**
     * A failed login-state lookup is treated as logged out, so it never fails the splash chain.
     */
    fun checkUserLoggedIn(): Single<Boolean> = loginStateService.isLoggedIn()
            .onErrorReturn { false }
            .doOnSuccess { Log.d("User is logged in: $it") }

    /**
     * Blanks the user and group identifiers in both analytics and crash reporting.
     */
    fun clearUserData() {
        analyticsEventsTracker.setUserId("")
        analyticsEventsTracker.setGroupId("")
        CrashlyticsInitializer.setUserId("")
        CrashlyticsInitializer.setLastGroupId("")
    }

    /**
     * Runs asynchronously; identifiers are set only when the lookup succeeds, and errors are just
     * logged.
     */
    fun setUserCrashlyticsData() {
        currentGroupAndUserService.getCurrentGroupAndUser().subscribeBy(onError = { t ->
            Log.e(t, "error getting current group and user")
        }) {
            CrashlyticsInitializer.setUserId(it.user.id)
            CrashlyticsInitializer.setLastGroupId(it.group.id)
        }.addTo(disposables)
    }

    /**
     * Both branches clear the pending flag; only errors GoogleApiAvailability considers
     * user-resolvable reach the view.
     */
    override fun onProviderInstallFailed(errorCode: Int, recoveryIntent: Intent?) {
        // This indicates that Google Play services is out of date, disabled, etc.
        providerInstallPending = false
        val availability = GoogleApiAvailability.getInstance()
        if (availability.isUserResolvableError(errorCode)) {
            Log.e("Provider install failed, recoverable")
            // Show a dialog to allow users to install, enable, or update
            // Google Play services.
            view.showPlayServicesError(errorCode)
        } else {
            // The non-recoverable case is reported with recoverable set to false.
            Log.e("Provider install failed, not recoverable: %d", errorCode)
            // No dialog is presented here, the error is only reported to analytics.
            reportProviderInstallError(false, errorCode)
        }
    }

    override fun onProviderInstalled() {
        Log.d("Provider is up-to-date, app can make secure network calls.")
    }

    fun startSplashLoading() {
        // The first call waits the remaining minimum time; any repeat call proceeds without
        // waiting.
        val showSplashWaitTime = if (splashStarted) Single.just(0) else minimumSplashTimeMillis

        val overviewTimeoutMs = ClientFlags.get().SPLASH_OVERVIEW_TIMEOUT_MILLIS
        splashStarted = true
        Log.d("StartSplashLoading")
        // For a logged-in user, whichever overview source signals first decides the outcome. An
        // error from that source also wins and ends in showFatalError, while a timeout is swapped
        // for an empty completion so the splash continues. App version publishing starts only on
        // completion, and its errors are only logged.
        val checkUserLoggedIn = checkUserLoggedIn().flatMap { userLoggedIn ->
            (if (userLoggedIn) {
                // Whichever of disk or network delivers the overview first wins; on timeout the splash goes on
                overviewService.loadOverviewFromDisk()
                        .ambWith(overviewService.loadOverviewFromNetwork().map { it }.ignoreElement())
                        .doOnComplete { appVersionPublisherService.publishAppVersion().subscribeBy(onError = { t -> Log.e(t, "error publishing app version") }) }
                        .timeout(overviewTimeoutMs.toLong(), TimeUnit.MILLISECONDS, Completable.fromAction { })
            } else {
                // Logged-out users skip the overview load entirely.
                Completable.complete()
            })
                    .toSingleDefault(userLoggedIn)
        }

        // The cached prohibited-country value is read now, while the chain is built; the Single
        // delivers it only after the timer ends.
        val prohibitedCountryAfterWait = showSplashWaitTime
                .flatMapCompletable { minimumWaitTime ->
                    Completable.timer(minimumWaitTime.toLong(), TimeUnit.MILLISECONDS)
                            .doOnComplete { Log.d("Waited $minimumWaitTime ms on splash") }
                }
                .toSingleDefault(prohibitedCountriesBlockService.isProhibitedCountryCached())

        // The zip waits for all three sources, so navigation happens no sooner than the slowest of
        // the minimum wait, the overview load or timeout, and the consent check.
        val userLoggedInAndProhibited = checkUserLoggedIn
                .zipWith(prohibitedCountryAfterWait)
                .zipWith(webAppUpdatedConsentsService.shouldShowConsentScreen()) { t1, webAppUpdatedConsents -> Triple(t1.first, t1.second, webAppUpdatedConsents) }
                .observeOn(Rx2Schedulers.ui())

        // An error from any zipped source is shown as a fatal error instead of navigating.
        val composite = userLoggedInAndProhibited.subscribeBy(
                onSuccess = { (userLoggedIn, prohibitedCountry, webAppUpdatedConsents) ->
                    navigateAfterSplash(userLoggedIn, prohibitedCountry, webAppUpdatedConsents)
                },
                onError = { t ->
                    Log.e(t, "Error on Splash")
                    view.showFatalError(t)
                }
        )

        composite.addTo(disposables)
    }

    override fun startPresenting() {
        super.startPresenting()
        // Taken before the provider install starts, so install time counts toward the minimum
        // splash duration.
        startTimeMillis = System.currentTimeMillis()
        if (providerInstallPending) {
            Log.d("Checking status of provider, install if needed")
            // Results come back through onProviderInstalled or onProviderInstallFailed on this
            // presenter.
            ProviderInstaller.installIfNeededAsync(context, this)
        }
        providerInstallPending = false
    }

    /**
     * Records the declined upgrade, then runs the action; any exception it throws is logged, not
     * rethrown.
     */
    override fun runNonForcedAction(nonForcedAction: () -> Unit) {
        appUpdateEvents.trackUpgradeDeclined()
        try {
            nonForcedAction.invoke()
        } catch (e: Exception) {
            Log.e(e, "error handling action")
        }
    }

    /**
     * A failed config fetch maps to NO_ACTION, so the user still moves on through noUpgradeBlock.
     */
    fun checkForcedUpgrade(noUpgradeBlock: () -> Unit) {
        val composite = upgradeConfigService.getUpgradeConfigString()
                .onErrorReturnItem(UpgradeConfigEntity(UpgradeConfigEntity.UpgradeActionEnum.NO_ACTION))
                .observeOn(Rx2Schedulers.ui())
                .subscribeBy(
                        onSuccess = { upgradeConfig: UpgradeConfigEntity ->
                            when (upgradeConfig.upgradeAction) {
                                UpgradeConfigEntity.UpgradeActionEnum.FORCE_UPGRADE -> {
                                    appUpdateEvents.trackUpgradeShown()

                                    // A null or empty server message falls back to the
                                    // flag-selected default text. noUpgradeBlock is not called
                                    // here, so the flow stops at the forced upgrade.
                                    view.showForcedUpgrade(upgradeConfig.upgradeMessage?.takeIf { it.isNotEmpty() } ?: forceUpgradeMessage)
                                    onForceUpgradeShown()
                                }

                                UpgradeConfigEntity.UpgradeActionEnum.SUGGEST_UPGRADE -> {
                                    // blockingGet runs on the UI thread and blocks until the
                                    // preference answer is available.
                                    if (suggestedUpgradeService.shouldShowSuggestedUpgrade().blockingGet()) {
                                        appUpdateEvents.trackUpgradeShown()

                                        view.showUpgradeSuggestion(noUpgradeBlock,
                                                upgradeConfig.upgradeMessage?.takeIf { it.isNotEmpty() } ?: suggestedUpgradeMessage)
                                        // Recorded after showing so shouldShowSuggestedUpgrade can
                                        // take the earlier display into account.
                                        suggestedUpgradeService.markSuggestedUpgradeShown()
                                    } else {
                                        // When the suggestion is suppressed, the flow continues as
                                        // if no upgrade were configured.
                                        noUpgradeBlock.invoke()
                                    }
                                }

                                else -> noUpgradeBlock.invoke()
                            }
                        },
                        onError = { t ->
                            Log.e(t, "error getting upgrade config")
                            noUpgradeBlock.invoke()
                        })

        composite.addTo(disposables)
    }

    /**
     * Hook called right after the forced upgrade is shown; it does nothing by default.
     */
    open fun onForceUpgradeShown() {
    }

    /**
     * Logs a warning and sends the recoverable flag and error code to splash analytics.
     */
    override fun reportProviderInstallError(recoverable: Boolean, errorCode: Int) {
        Log.w("Provider installer not available: recoverable=$recoverable errorCode=$errorCode")
        splashEvents.trackProviderInstallerNotAvailable(recoverable, errorCode)
    }

    private val forceUpgradeMessage: String
        get() = if (ClientFlags.get().EXPERIMENTAL_UPGRADE_MESSAGES) {
            // The app name is inserted into the forced upgrade text; the
            // EXPERIMENTAL_UPGRADE_MESSAGES flag picks which string is used.
            getString(R.string.force_upgrade_message_experimental, getString(R.string.app_name))
        } else {
            getString(R.string.force_upgrade_message, getString(R.string.app_name))
        }

    private val suggestedUpgradeMessage: String
        get() = if (ClientFlags.get().EXPERIMENTAL_UPGRADE_MESSAGES) {
            // The same flag picks the suggested-upgrade text, which takes no format arguments.
            getString(R.string.upgrade_suggested_message_experimental)
        } else {
            getString(R.string.upgrade_suggested_message)
        }
}
