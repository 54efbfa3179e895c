/*
 * Declares the contract between the tamper banner view and its presenter: the presenter receives
 * dismiss, invite and fix clicks, and the view is told which banner to show or hide, or which SMS,
 * error, fix or dialog screen to open.
 */
package com.fenlazo.cni.activity_v2.presentation.activity.banner

import com.fenlazo.ring.common.dagger.ScreenScope
import com.fenlazo.ring.commons.base.ConductorContract
import com.fenlazo.ring.commons.entities.User

import javax.inject.Named

class WebAppBannerContract {

    @ScreenScope
    interface Injector {
        fun presenter(): Presenter
        fun inject(view: WebAppBannerView)
    }

    interface Presenter: ConductorContract.Presenter<View> {
        fun onDismissConfirmed()
        fun onInviteClicked()
        fun onFixClicked()
    }

    interface View : ConductorContract.View {
        fun showBanner(user: User, isPremium: Boolean)
        fun sendSms(phoneNumber: String, message: String)
        fun showNoPhoneError()
        fun showFixAction(user: User)
        fun showUpgradeBanner(user: User)
        fun hideBanner()
        fun showDialog(displayName: String)
    }

    class Module(val userId: String) {

        /**
         * Supplies the constructor id that WebAppBannerPresenter receives under the same "USER_ID"
         * name.
         */
        @Named("USER_ID")
        fun provideUserId() = userId

        fun providePresenter(presenter: WebAppBannerPresenter): Presenter = presenter
    }
}
