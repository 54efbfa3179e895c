/*
 * Chooses and shows the one banner for a member's dashboard. loadBanner looks up the member;
 * pickBanner then tries the emergency, tamper, paused-internet and subscription checks in that
 * order and stops at the first that yields a banner; show hands the result to the view together
 * with the member. The chosen banner and member are kept in fields so the click handlers know
 * which banner was tapped. Closing clears that banner's flags in BannerStatusStore and records
 * analytics, and the action opens the follow-up screen. Each check turns its own errors into no
 * banner, so one failing source only skips its banner.
 */
package com.fenlazo.locator.presentation.dashboard.dashboardbanner

import android.view.View

import com.fenlazo.ActivationFlagsService
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.FeaturesService
import com.fenlazo.locator.bizlogic.contentfiltering.MultiDeviceService
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService
import com.fenlazo.locator.bizlogic.folder.FolderService
import com.fenlazo.locator.bizlogic.internetstate.InternetStateHelper
import com.fenlazo.locator.bizlogic.pairing.PairingActionResolver
import com.fenlazo.locator.bizlogic.premium.PremiumService
import com.fenlazo.locator.bizlogic.user.UserFinderService
import com.fenlazo.locator.presentation.dashboard.dashboardbanner.DashboardBannerContract.BannerMode
import com.fenlazo.ring.common.analytics.BaseAnalytics
import com.fenlazo.ring.common.analytics.TamperAnalytics
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager
import com.fenlazo.ring.common.locator.data.stores.BannerStatusStore
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.BasePresenter
import com.fenlazo.ring.commons.entities.EnrollmentState
import com.fenlazo.ring.commons.entities.User
import com.fenlazo.ring.emergency.EmergencyIndicatorService

import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

/**
 * Picks the one banner a member's dashboard shows, most urgent first: the member's emergency
 * (E911) indicator, a tampered device (VPN and/or location off), paused internet, then the
 * carrier's subscription banner; none when nothing applies.
 *
 * @param source where the banner shows, for analytics (a [BaseAnalytics.SOURCE] name)
 * @param userId the member whose dashboard it is
 */
class DashboardBannerPresenter(
        private val source: String,
        private var userId: String,
        private val mode: BannerMode,
        private val userFinderService: UserFinderService,
        private val currentGroupAndUserService: CurrentGroupAndUserService,
        private val bannerStatusStore: BannerStatusStore,
        private val emergencyIndicatorService: EmergencyIndicatorService,
        private val tamperAnalytics: TamperAnalytics,
        private val singleDeviceService: SingleDeviceService,
        private val enrollmentStateManager: EnrollmentStateManager,
        private val subscriptionBannerInteractor: SubscriptionBannerInteractor,
        private val multiDeviceService: MultiDeviceService,
        private val folderService: FolderService,
        private val featuresService: FeaturesService,
        private val pairingActionResolver: PairingActionResolver,
        private val internetStateHelper: InternetStateHelper,
        private val activationFlagsService: ActivationFlagsService,
        private val premiumService: PremiumService
) : BasePresenter<DashboardBannerContract.View>(), DashboardBannerContract.Presenter {

    /** The banners, most urgent first. */
    private sealed class Banner {
        object None : Banner()
        object Emergency : Banner()
        /**
         * Holds only the tampered states whose banner is still enabled. vpnOff and locationOff
         * tell whether any of them has that problem: one device with VPN off and another with
         * location off gives both.
         */
        class Tamper(val states: List<EnrollmentState.Tampered>) : Banner() {
            val vpnOff get() = states.any { it.isVpnOff }
            val locationOff get() = states.any { it.isLocationOff }
        }
        object InternetPaused : Banner()
        class Subscription(val viewModel: BannerSubscriptionViewModel) : Banner()
    }

    /**
     * Set only by show; null until a banner is first shown and again after setNewUserId, so the
     * click handlers that need a name do nothing before then.
     */
    private var user: User? = null
    /**
     * The banner now on screen, read by onActionClicked and onCloseClicked; reset to None when it
     * is closed or the member changes.
     */
    private var banner: Banner = Banner.None
    /**
     * The latest load; it is disposed before each new one, so an older answer cannot replace a
     * newer banner.
     */
    private var bannerLoad: Disposable? = null

    init {
        // The interactor is given this presenter as soon as the presenter exists, before any
        // banner is loaded.
        subscriptionBannerInteractor.setPresenter(this)
    }

    private val analyticsSource: BaseAnalytics.SOURCE
        get() = BaseAnalytics.SOURCE.values().firstOrNull { it.name == source } ?: BaseAnalytics.SOURCE.DASHBOARD

    override fun onViewShowing() {
        super<BasePresenter>.onViewShowing()
        // The banner is picked again each time the view shows.
        loadBanner()
    }

    override fun onStateRefreshed() = loadBanner()

    override fun setNewUserId(newUserId: String) {
        userId = newUserId
        user = null
        // Clearing the member and the banner first means the click handlers cannot act on the
        // previous member's banner while the new one loads.
        banner = Banner.None
        loadBanner()
    }

    private fun loadBanner() {
        // Without a member id nothing is loaded and the current banner stays.
        if (userId.isEmpty()) {
            return
        }
        bannerLoad?.dispose()
        // If the member is not found, flatMapSingleElement completes without a value and neither
        // handler runs, so the view keeps what it showed.
        bannerLoad = userFinderService.findUser(userId)
                .flatMapSingleElement { found -> pickBanner().map { found to it } }
                .observeOn(Rx2Schedulers.ui())
                .subscribeBy(onError = { Log.e(it, "Could not pick the dashboard banner") },
                        onSuccess = { (found, picked) -> show(found, picked) })
                .addTo(disposables)
    }

    /**
     * Each step runs only when all earlier ones gave None. With no emergency but two tampered
     * devices, the chain stops at Tamper and the internet and subscription checks never run.
     */
    private fun pickBanner(): Single<Banner> =
            emergencyBanner()
                    .flatMap { if (it != Banner.None) Single.just(it) else tamperBanner() }
                    .flatMap { if (it != Banner.None) Single.just(it) else internetBanner() }
                    .flatMap { if (it != Banner.None) Single.just(it) else subscriptionBanner() }

    private fun emergencyBanner(): Single<Banner> {
        // The emergency check runs only while the dashboard's E911 banner flag is set;
        // onCloseClicked clears that flag.
        if (!bannerStatusStore.isE911BannerShown(userId, BannerStatusStore.E911BannerPage.DASHBOARD)) {
            return Single.just(Banner.None)
        }
        // Takes only the first indicator value for the current group, or false if none comes;
        // without a current group the answer is also false.
        return currentGroupAndUserService.currentGroup
                .flatMapSingleElement { group -> emergencyIndicatorService.getE911Indicator(group.id, userId).first(false) }
                .toSingle(false)
                .map<Banner> { on -> if (on) Banner.Emergency else Banner.None }
                .onErrorReturnItem(Banner.None)
    }

    private fun tamperBanner(): Single<Banner> =
            enrollmentStateManager.getEnrollmentStates(userId)
                    .map<Banner> { states ->
                        val shown = states.filterIsInstance<EnrollmentState.Tampered>()
                                .filter { bannerStatusStore.isTamperShown(userId, it.deviceId ?: "") }
                        if (shown.isEmpty()) Banner.None else Banner.Tamper(shown)
                    }
                    .onErrorReturnItem(Banner.None)

    private fun internetBanner(): Single<Banner> =
            internetStateHelper.shouldShowInternetIssue(userId)
                    .map<Banner> { paused -> if (paused) Banner.InternetPaused else Banner.None }
                    .onErrorReturnItem(Banner.None)

    /**
     * The view model is fetched only when shouldShow answers true.
     */
    private fun subscriptionBanner(): Single<Banner> =
            subscriptionBannerInteractor.shouldShow()
                    .flatMap { show ->
                        if (show) subscriptionBannerInteractor.getViewModel().map<Banner> { Banner.Subscription(it) }
                        else Single.just(Banner.None)
                    }
                    .onErrorReturnItem(Banner.None)

    private fun show(found: User, picked: Banner) {
        user = found
        banner = picked
        val name = found.displayName
        when (picked) {
            Banner.None -> view.hideBanner()
            Banner.Emergency -> {
                view.showEmergencyBanner(name)
                tamperAnalytics.trackE911BannerView(analyticsSource, userId)
            }
            is Banner.Tamper -> when {
                // Both problems together select the combined banner; otherwise VPN takes
                // precedence over location. The count is the number of tampered devices shown.
                picked.vpnOff && picked.locationOff -> view.showVpnAndLocationOffBanner(name, picked.states.size)
                picked.vpnOff -> view.showVpnOffBanner(name, picked.states.size)
                else -> view.showLocationOffBanner(name, picked.states.size)
            }
            Banner.InternetPaused -> view.showInternetPausedBanner(name)
            is Banner.Subscription -> with(picked.viewModel) {
                // Closing runs the view model's own close action and then hides the banner; the
                // action button only runs onAction.
                view.showConfirmBanner(message, closeButtonText, View.OnClickListener {
                    onClose()
                    view.hideBanner()
                }, actionButtonText, View.OnClickListener { onAction() })
            }
        }
    }

    override fun trackTamperBannerShown(source: BaseAnalytics.SOURCE, vpnOff: Boolean, locationOff: Boolean,
                                        tamperType: TamperAnalytics.TamperType) {
        // Reports for the presenter's current member, not for a member passed in by the view.
        tamperAnalytics.trackTamperBannerView(source, vpnOff, locationOff, tamperType, userId)
    }

    override fun onActionClicked() {
        val current = banner
        val member = user ?: return
        // Only a tamper banner has an action here, and taps on other banners do nothing. The
        // action records the CTA and opens the tamper screen for the member.
        if (current is Banner.Tamper) {
            tamperAnalytics.trackTamperBannerCta(analyticsSource, current.vpnOff, current.locationOff, tamperType(current), userId)
            view.openTamperAction(member, 0)
        }
    }

    override fun onCloseClicked() {
        val current = banner
        when (current) {
            Banner.Emergency -> {
                // Clears the flag that emergencyBanner checks, so later loads skip the E911 banner
                // for this member on the dashboard.
                bannerStatusStore.setShowE911BannerFlag(userId, BannerStatusStore.E911BannerPage.DASHBOARD, false)
                tamperAnalytics.trackE911BannerDismiss(analyticsSource)
                user?.let { view.showE911DismissDialog(it.displayName) }
            }
            is Banner.Tamper -> {
                // Clears the flag of each shown device, so later loads skip exactly these devices.
                current.states.forEach { bannerStatusStore.setShowTamperBannerFlag(userId, it.deviceId ?: "", false) }
                tamperAnalytics.trackTamperBannerDismiss(analyticsSource, current.vpnOff, current.locationOff, tamperType(current))
            }
            else -> Unit
        }
        // Any banner, including a subscription one, is hidden and forgotten until the next load.
        banner = Banner.None
        view.hideBanner()
    }

    /** Re-enabling the member's emergency (E911) feature, from the banner or its dismiss dialog. */
    override fun onE911ActionClicked() {
        // The screen needs the member's name, so nothing opens before a banner has been shown.
        val member = user ?: return
        tamperAnalytics.trackE911BannerCta(analyticsSource, userId)
        view.openE911Reenable(userId, member.displayName)
    }

    override fun onAdaptivePairingActionClicked() {
        val member = user ?: return
        // The adaptive pairing flag is cleared before resolving, so it stays off even if resolving
        // fails.
        bannerStatusStore.setShowAdaptivePairingBanner(userId, false)
        pairingActionResolver.resolveInvitedAction(source, userId, member.displayName, false)
                .observeOn(Rx2Schedulers.ui())
                .subscribeBy(onError = { Log.e(it, "Could not resolve the pairing action") },
                        onSuccess = { view.navigate(it) })
                .addTo(disposables)
    }

    /**
     * VPN off is reported as ContentFilters, otherwise Location; a banner with both problems
     * counts as ContentFilters.
     */
    private fun tamperType(banner: Banner.Tamper): TamperAnalytics.TamperType =
            if (banner.vpnOff) TamperAnalytics.TamperType.ContentFilters else TamperAnalytics.TamperType.Location
}
