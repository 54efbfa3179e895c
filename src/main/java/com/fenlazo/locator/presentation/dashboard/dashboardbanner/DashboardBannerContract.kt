/*
 * Defines how the banner on top of a member's dashboard is split between view and presenter. The
 * presenter tells the view which banner to show, or to hide it. It also asks the view to open
 * follow-up screens: the tamper action, the tamper device list, E911 re-enabling and navigation
 * actions. The view reports taps back through the presenter's click methods, and a new member
 * reaches both sides through setNewUserId. The injector builder takes the app's SdkProvisions
 * together with a title, a subtitle and a BannerMode and creates a DashboardBannerPresenter.
 */
package com.fenlazo.locator.presentation.dashboard.dashboardbanner

import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.ring.common.analytics.BaseAnalytics
import com.fenlazo.ring.common.analytics.TamperAnalytics
import com.fenlazo.ring.commons.base.ConductorContract
import com.fenlazo.ring.commons.entities.User
import com.fenlazo.ring.gateway.model.Platform
import com.fenlazo.ring.navigator.Action

import java.io.Serializable

/**
 * Contract between the banner on top of a member's dashboard and its presenter: the presenter
 * picks the one banner the member's state calls for (emergency, tampered device, paused internet,
 * subscription), the view shows it.
 */
interface DashboardBannerContract {

    /** Which banners a page shows; [enableDismissButton] lets the user close them. */
    enum class BannerMode(val enableDismissButton: Boolean) : Serializable {
        /**
         * The only mode, and it allows dismissing; BannerMode is Serializable, so a mode can be
         * stored wherever Java serialization is used.
         */
        ALL(true)
    }

    interface View : ConductorContract.View, com.fenlazo.ring.commons.base.dashboard.SwappableUserId {
        /**
         * The count is the number of affected devices; the presenter passes the number of tampered
         * states it shows.
         */
        fun showVpnOffBanner(username: String, deviceCount: Int)
        fun showTabletPushUnauthorizedBanner(username: String, fullAccount: Boolean)
        fun showVoipPushUnauthorizedBanner(username: String)
        fun showVpnAndLocationOffBanner(username: String, deviceCount: Int)
        fun showLocationOffBanner(username: String, deviceCount: Int)
        fun showChildAppRemovedBanner(username: String)
        fun showInternetPausedBanner(username: String)
        fun showEmergencyBanner(username: String)
        fun openE911Reenable(userId: String, userName: String)
        fun showE911DismissDialog(username: String)
        fun showPairMessageBanner(username: String, message: String)
        fun showChildUpgradeBanner(platform: Platform)
        fun showCfDismissDialog(username: String)
        fun showPairingAcceptBanner(username: String)
        fun showPairingFinishSetupBanner(username: String)
        /**
         * The two listeners carry the banner's own close and action behaviour, so the view only
         * has to wire them to its buttons.
         */
        fun showConfirmBanner(message: String, closeBtnText: String, onCloseClickedListener: android.view.View.OnClickListener,
                              actionBtnText: String, onActionClickedListener: android.view.View.OnClickListener)
        /**
         * Redeclared from SwappableUserId; the view receives the new member this way, alongside
         * the presenter's own setNewUserId.
         */
        override fun setNewUserId(newUserId: String)
        fun hideBanner()
        /**
         * The presenter passes a request code of 0.
         */
        fun openTamperAction(user: User, requestCode: Int)
        fun openTamperDeviceList(folderId: String)
        fun navigate(action: Action<*>)
    }

    interface Presenter : ConductorContract.Presenter<View> {
        /**
         * Runs the banner choice again for the current member.
         */
        fun onStateRefreshed()
        fun onActionClicked()
        fun onCloseClicked()
        fun onE911ActionClicked()
        fun onAdaptivePairingActionClicked()
        fun setNewUserId(newUserId: String)
        fun trackTamperBannerShown(source: BaseAnalytics.SOURCE, vpnOff: Boolean, locationOff: Boolean,
                                   tamperType: TamperAnalytics.TamperType)
    }

    interface Injector {
        fun createPresenter(): DashboardBannerPresenter

        interface Builder {
            fun sdkProvisions(sdkProvisions: SdkProvisions): Builder
            fun subtitle(subtitle: String): Builder
            fun title(title: String): Builder
            fun bannerMode(mode: BannerMode): Builder
            /**
             * Each setter returns the builder, so the calls chain before build.
             */
            fun build(): Injector
        }
    }
}
