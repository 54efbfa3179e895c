package com.fenlazo.cni.webapp_platform.presentation.activity.banner

import com.fenlazo.cni.webapp_platform.di.WebAppComponent
import com.fenlazo.ring.common.dagger.ScreenScope
import com.fenlazo.ring.commons.base.ConductorContract
import com.fenlazo.ring.commons.entities.User
import dagger.Provides

import javax.inject.Named

class WebAppBannerContract {

    interface View : ConductorContract.View {

        /**
         * Shows the fix action
         */
        fun showFixAction(user: User)

        /**
         * Opens the dashboard for the given folder; the presenter calls it in place of
         * showFixAction when the tamper dashboard client flag is on.
         */
        fun showDashboard(folderId: String)

        /**
         * Shows the location off for user
         */
        fun showLocationOff(user: User)

        /**
         * Send Sms Text
         */
        fun sendSmsText(smsText: String, phoneNumber: String)

        /**
         * Show No Text Error
         */
        fun showNoTextError()

        /**
         * Hides the Banner
         */
        fun hideBanner()

        /**
         * Shows the fix dialog.
         */
        fun showFixDialog(userName: String)
    }

    interface Presenter : ConductorContract.Presenter<View> {
        /**
         * Called when the user taps fix; shows the fix dialog.
         */
        fun onFixClicked()

        /**
         * Shows the dashboard for the user's folder, or the fix action.
         */
        fun onSendTextClicked()

        /**
         * This method is called when a user dismisses the banner
         */
        fun onDismissConfirmed()
    }

    @dagger.Module
    class Module(val userId: String) {

        @Provides
        @Named("USER_ID")
        fun provideUserId(): String {
            return userId
        }

        @Provides
        fun providePresenter(presenter: WebAppBannerPresenter): WebAppBannerContract.Presenter {
            return presenter
        }
    }

    /**
     * Neither the presenter class nor its provider carries a scope, so every getPresenter() call
     * builds a new presenter.
     */
    @ScreenScope
    @dagger.Component(dependencies = [WebAppComponent::class], modules = [WebAppBannerContract.Module::class])
    interface Injector {

        fun inject(view: WebAppBannerView)

        fun getPresenter(): WebAppBannerContract.Presenter

    }
}
