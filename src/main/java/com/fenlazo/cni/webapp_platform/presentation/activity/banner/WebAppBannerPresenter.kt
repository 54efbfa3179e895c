/*
 * Decides whether to show a location-off banner for one user and handles the banner's buttons. On
 * showing, it checks admin status: admins get the banner hidden, while for others it zips "any
 * enrollment state is tampered VPN-off" with "the subscription tier is premium" and passes the
 * result to updateBanner. A per-user boolean in the tamper preferences file, defaulting to true,
 * lets a dismissal suppress later banners, and onDismissConfirmed writes it. Subscriptions go into
 * disposables, and user-dependent view updates are delivered on the UI scheduler.
 */
package com.fenlazo.cni.webapp_platform.presentation.activity.banner

import android.content.SharedPreferences
import android.util.Pair

import com.fenlazo.android_location.WhereUtil
import com.fenlazo.locator.bizlogic.admin.AdminService
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService
import com.fenlazo.locator.bizlogic.folder.FolderService
import com.fenlazo.locator.bizlogic.premium.PremiumService
import com.fenlazo.locator.bizlogic.user.UserFinderService
import com.fenlazo.ring.common.analytics.BaseAnalytics
import com.fenlazo.ring.common.analytics.TamperAnalytics
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager
import com.fenlazo.ring.common.locator.data.sharedpreferences.SharedPreferencesFactory
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.BasePresenter
import com.fenlazo.ring.commons.clientflags.ClientFlags
import com.fenlazo.ring.commons.entities.SubscriptionState
import com.fenlazo.ring.commons.entities.User
import com.fenlazo.util.java.StrUtil

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject
import javax.inject.Named

class WebAppBannerPresenter @Inject constructor(@param:Named("USER_ID") private val userId: String,
                                                private val userFinderService: UserFinderService,
                                                private val enrollmentStateManager: EnrollmentStateManager,
                                                private val premiumService: PremiumService,
                                                val adminService: AdminService,
                                                private val tamperAnalytics: TamperAnalytics,
                                                private val singleDeviceService: SingleDeviceService,
                                                val folderService: FolderService) : BasePresenter<WebAppBannerContract.View>(), WebAppBannerContract.Presenter {

    /**
     * Becomes true once updateBanner has run either branch; while false, onViewShowing hides the
     * banner first so nothing shows until the status is known.
     */
    private var bannerShown: Boolean = false

    /**
     * True only when the current tier is PREMIUM; any other tier counts as not premium, so the
     * banner stays hidden.
     */
    private val premiumStatus = premiumService.getSubscriptionStateFromOverview()
            .map { it.currentTier == SubscriptionState.PricingTier.PREMIUM }

    private val tamperPreferences: SharedPreferences = SharedPreferencesFactory.getInstance()
            .getSharedPreferences(SharedPreferencesFactory.PreferenceFile.TamperViewStore)

    override fun onViewShowing() {
        super.onViewShowing()
        if (!bannerShown) {
            view.hideBanner()
        }

        // For an admin, updateBanner(false) takes the hide branch. Errors from either lookup are
        // only logged, so the banner keeps its current state.
        disposables.add(adminService.isAdmin(userId)
                .subscribeBy(onError = { Log.e(it, "error loading admin status") }) {
                    if (it) {
                        updateBanner(false)
                    } else {
                        // Location counts as off only when tampered and the subscription is premium
                        WhereUtil.addTo(Singles.zip(
                                enrollmentStateManager.getEnrollmentStates(userId)
                                        .flattenAsObservable { it }
                                        .any { it.isTamperedVpnOff() },
                                premiumStatus) { t1, t2 -> t1 && t2 }
                                .observeOn(Rx2Schedulers.ui())
                                .subscribeBy(onError = { Log.e(it, "error loading location status") }) { t: Boolean ->
                                    updateBanner(t)
                                }, disposables)
                    }
                })

    }

    /**
     * Writes false under this user's key, so later updateBanner calls take the hide branch. It
     * does not hide a banner that is already showing.
     */
    override fun onDismissConfirmed() {
        WhereUtil.edit(tamperPreferences) { it.putBoolean(getTamperKey(userId), false) }
    }

    /**
     * With the tamperDashboardEnabled client flag, the dashboard opens for the user's folder id;
     * otherwise the user is loaded and the fix action shown. With an empty userId, getUser
     * completes empty and the fix action is never shown.
     */
    override fun onSendTextClicked() {
        tamperAnalytics.trackTamperBannerCta(BaseAnalytics.SOURCE.LOCATION_ALERTS, false, true, TamperAnalytics.TamperType.Location, userId)

        if (ClientFlags.get().tamperDashboardEnabled) {
            disposables.add(folderService.getFolderForUser(userId, false)
                    .observeOn(Rx2Schedulers.ui())
                    .subscribe { view.showDashboard(it.id) })
        } else {
            disposables.add(getUser()
                    .observeOn(Rx2Schedulers.ui())
                    .subscribe { view.showFixAction(it) })
        }
    }

    /**
     * Records a banner-dismiss analytics event, then loads the user and opens the fix dialog with
     * their display name.
     */
    override fun onFixClicked() {
        tamperAnalytics.trackTamperBannerDismiss(BaseAnalytics.SOURCE.LOCATION_ALERTS, false, true, TamperAnalytics.TamperType.Location)

        disposables.add(getUser()
                .observeOn(Rx2Schedulers.ui())
                .subscribe {
                    view.showFixDialog(it.displayName)
                })
    }

    private fun getSmsInviteText(): Single<Pair<String, String>> = singleDeviceService.pairDevice(userId, false)

    /**
     * Shows the banner only if locationOff is true and the stored flag has not been cleared.
     * Example: a premium user with a tampered VPN-off enrollment and no dismissal gets a view
     * event and showLocationOff. After a dismissal, the same input hides the banner instead.
     */
    private fun updateBanner(locationOff: Boolean) {
        val shouldShowTamperBanner = tamperPreferences.getBoolean(getTamperKey(userId), true)
        if (locationOff && shouldShowTamperBanner) {
            tamperAnalytics.trackTamperBannerView(BaseAnalytics.SOURCE.LOCATION_ALERTS, false, true, TamperAnalytics.TamperType.Location, userId)
            disposables.add(getUser()
                    .observeOn(Rx2Schedulers.ui())
                    .subscribe {
                        bannerShown = true
                        view.showLocationOff(it)
                    })
        } else {
            // The hide case also sets bannerShown, so a later onViewShowing does not hide the
            // banner again before the new status arrives.
            disposables.add(Completable.fromAction { bannerShown = true; view.hideBanner() }
                    .observeOn(Rx2Schedulers.ui())
                    .subscribe())
        }
    }

    /**
     * An empty userId yields an empty Maybe, so subscribers' success callbacks never run.
     */
    private fun getUser(): Maybe<User> {
        return if (StrUtil.isEmpty(userId)) Maybe.empty()
        else userFinderService.findUser(userId)

    }

    /**
     * Example: userId "42" gives "key_should_show_tamper_for_42", so each user has a separate
     * dismissal flag.
     */
    fun getTamperKey(userId: String) = "key_should_show_tamper_for_$userId"
}
