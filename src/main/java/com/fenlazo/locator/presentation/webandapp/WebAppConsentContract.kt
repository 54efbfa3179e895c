package com.fenlazo.locator.presentation.webandapp

import com.fenlazo.ring.common.dagger.ActivityScope
import com.fenlazo.ring.commons.base.ConductorContract

/**
 * Web & app consent contract: the user accepts the pending consents or declines them, which signs
 * the user out.
 */
interface WebAppConsentContract {

    interface View : ConductorContract.View {

        fun showError(error: Throwable)

        fun showDeclineDialog()

        fun openSkipSplashSignIn()

        fun openDashboard()

        fun openChildSplash()
    }

    interface Presenter : ConductorContract.Presenter<View> {

        fun onAcceptClicked()

        fun onDeclineClicked()

        /** The user confirmed the decline dialog's log-out. */
        fun onLogoutConfirmed()
    }

    @ActivityScope
    interface Injector {

        fun inject(view: WebAppConsentView)

        fun providePresenter(): WebAppConsentPresenter
    }
}
