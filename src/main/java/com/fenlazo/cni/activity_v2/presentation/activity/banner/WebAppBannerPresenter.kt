/*
 * Decides whether the tamper banner is shown and handles its buttons. Each time the view shows,
 * admins get the banner hidden. For other users, every emission of a tamper-state stream is passed
 * to updateBanner. That method weighs the stored per-user dismiss flag, the user and the premium
 * tier before calling one show or hide method on the UI scheduler. Subscriptions are kept in the
 * base class disposables.
 */
package com.fenlazo.cni.activity_v2.presentation.activity.banner

import android.content.SharedPreferences
import android.text.TextUtils

import com.fenlazo.android_location.WhereUtil
import com.fenlazo.cni.activity_v2.presentation.activity.banner.WebAppBannerContract.Presenter
import com.fenlazo.cni.activity_v2.presentation.activity.banner.WebAppBannerContract.View
import com.fenlazo.locator.bizlogic.admin.AdminService
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService
import com.fenlazo.locator.bizlogic.premium.PremiumService
import com.fenlazo.locator.bizlogic.user.UserFinderService
import com.fenlazo.locator.bizlogic.webapp.DnsSummaryService
import com.fenlazo.ring.common.analytics.BaseAnalytics
import com.fenlazo.ring.common.analytics.TamperAnalytics
import com.fenlazo.ring.common.locator.data.sharedpreferences.SharedPreferencesFactory
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.BasePresenter
import com.fenlazo.ring.commons.entities.SubscriptionState
import com.fenlazo.ring.commons.entities.User
import com.fenlazo.util.java.StrUtil

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject
import javax.inject.Named

class WebAppBannerPresenter @Inject constructor(@Named("USER_ID") private val userId: String,
                                                private val userFinderService: UserFinderService,
                                                private val premiumService: PremiumService,
                                                private val adminService: AdminService,
                                                private val tamperAnalytics: TamperAnalytics,
                                                private val singleDeviceService: SingleDeviceService,
                                                private val summaryService: DnsSummaryService)
    : BasePresenter<View>(), Presenter {

    /**
     * Stays false until updateBanner makes its first decision. While it is false, each
     * onViewShowing hides the banner first, so nothing stale shows before the admin and tamper
     * checks answer.
     */
    private var bannerShown = false
    /**
     * This Single is true only for the PREMIUM tier, and updateBanner pairs it with the user.
     */
    private val isPremium = premiumService.getSubscriptionStateFromOverview().map {
        it.currentTier == SubscriptionState.PricingTier.PREMIUM
    }

    private fun getSmsInviteText(): Single<android.util.Pair<String, String>> {
        return singleDeviceService.pairDevice(userId, false)
    }

    /**
     * An empty user id yields an empty Maybe, so callers that subscribe to it never reach the
     * view.
     */
    private fun getUser(): Maybe<User> {
        return if (StrUtil.isEmpty(userId)) {
            Maybe.empty()
        } else {
            userFinderService.findUser(userId)
        }
    }

    private fun preferenceKey(userId: String) = "key_should_show_tamper_for_$userId"

    private val preferences: SharedPreferences = SharedPreferencesFactory.getInstance().getSharedPreferences(SharedPreferencesFactory.PreferenceFile.TamperViewStore)

    /**
     * Writes false so that later updateBanner calls for this user take the hide branch. The banner
     * already on screen is left as it is.
     */
    override fun onDismissConfirmed() {
        WhereUtil.edit(preferences) {
            it.putBoolean(preferenceKey(userId), false)
        }
    }

    override fun onFixClicked() {
        tamperAnalytics.trackTamperBannerCta(BaseAnalytics.SOURCE.LOCATION_ALERTS, false, true, TamperAnalytics.TamperType.Location, userId)
        // The fix action needs the full User, so it is looked up first and delivered on the UI
        // scheduler.
        disposables.add(
                getUser().observeOn(Rx2Schedulers.ui()).subscribe {
                    view.showFixAction(it)
                }
        )
    }


    override fun onInviteClicked() {
        tamperAnalytics.trackTamperBannerDismiss(BaseAnalytics.SOURCE.LOCATION_ALERTS, false, true, TamperAnalytics.TamperType.Location)
        // Loads the user to pass its display name to the dialog. If no user is found, nothing is
        // shown.
        val displayName = getUser().observeOn(Rx2Schedulers.ui()).subscribe {
            view.showDialog(it.displayName)
        }
        disposables.add(displayName)
    }

    override fun onViewShowing() {
        super.onViewShowing()
        if (!bannerShown) {
            view.hideBanner()
        }
        // Admins get updateBanner(false, false), which always lands in the hide branch.
        val isAdmin = adminService.isAdmin(userId).subscribe({ isAnAdmin ->
            if (isAnAdmin) {
                updateBanner(false, false)
            } else {
                val locationStateStream = summaryService.getTamperState(userId).observeOn(Rx2Schedulers.ui())
                // Each tamper state emission re-evaluates the banner. The content-filter flag maps
                // to upgradePremium and the notification flag maps to displayPremiumBanner. Errors
                // are only logged.
                WhereUtil.addTo(locationStateStream.subscribeBy(
                        onError = { e ->
                            Log.e(e, "error loading location status")
                        },
                        onNext = { state ->
                            updateBanner(state.isCfTamper, state.isNotificationTamper)
                        }), disposables)
            }
        }, { e ->
            Log.e(e, "error checking admin status")
        })

        disposables.add(isAdmin)
    }


    // Shows a banner only while tampering is detected and the user has not dismissed it; otherwise hides it.
    private fun updateBanner(upgradePremium: Boolean, displayPremiumBanner: Boolean) {
        // Defaults to true, so a banner shows until onDismissConfirmed stores false for this user.
        val shouldShowTamperBanner = preferences.getBoolean(preferenceKey(userId), true)
        if ((upgradePremium || displayPremiumBanner) && shouldShowTamperBanner) {
            tamperAnalytics.trackTamperBannerView(BaseAnalytics.SOURCE.LOCATION_ALERTS, false, true, TamperAnalytics.TamperType.Location,  userId)

            // Waits for both the user and the premium flag. If getUser completes empty, neither
            // view method is called and bannerShown stays unchanged.
            disposables.add(getUser().flatMapSingleElement { user -> isPremium.map{Pair(user,it)} }.observeOn(Rx2Schedulers.ui()).subscribe {
                val user = it.first
                val isPremium = it.second
                bannerShown = true
                // The notification case wins when both flags are set: (true, true) calls
                // showBanner with the premium flag, while (true, false) shows the upgrade banner.
                if (displayPremiumBanner) {
                    view.showBanner(user, isPremium)
                } else if (upgradePremium) {
                    view.showUpgradeBanner(user)
                }
            })
        } else {
            disposables.add(Completable.fromAction {
                bannerShown = true
                view.hideBanner()
            }.subscribeOn(Rx2Schedulers.ui()).subscribe())
        }
    }

    // Opens the SMS composer with the invite text, or reports that no phone number is available.
    private class SendTextConsumer(val presenter: WebAppBannerPresenter): Consumer<android.util.Pair<String, String>> {
        override fun accept(t: android.util.Pair<String, String>) {
            if (!TextUtils.isEmpty(t.first)) {
                presenter.view.sendSms(t.first, t.second)
            } else {
                presenter.view.showNoPhoneError()
            }
        }
    }
}
