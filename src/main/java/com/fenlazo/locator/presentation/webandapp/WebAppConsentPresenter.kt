/*
 * Handles the consent screen's buttons: accept sends the consents and then opens the child splash
 * in the child app or the dashboard otherwise, while decline only shows a dialog whose
 * confirmation declines the consents, logs out and opens sign-in. Results are observed on the UI
 * scheduler and every subscription is added to the presenter's disposables.
 */
package com.fenlazo.locator.presentation.webandapp

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.auth.LogoutHandler
import com.fenlazo.locator.bizlogic.contentfiltering.MultiDeviceService
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService
import com.fenlazo.locator.bizlogic.webapp.WebAppUpdatedConsentsService
import com.fenlazo.ring.common.AppType
import com.fenlazo.ring.common.locator.bizlogic.signinterms.FirstTermsService
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.commons.base.BasePresenter
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject

/**
 * Accepting sends the user's pending web & app consents and goes on to the dashboard (the child
 * app: its splash); declining asks first, then declines them and signs the user out.
 */
class WebAppConsentPresenter @Inject constructor(
        currentGroupAndUserService: CurrentGroupAndUserService,
        private val webAppUpdatedConsentsService: WebAppUpdatedConsentsService,
        multiDeviceService: MultiDeviceService,
        singleDeviceService: SingleDeviceService,
        private val logoutHandler: LogoutHandler,
        firstTermsService: FirstTermsService
) : WebAppConsentContract.Presenter, BasePresenter<WebAppConsentContract.View>() {

    override fun onAcceptClicked() {
        // The view is read with ?. since it may be null when the call ends; any error goes to
        // showError instead of navigating.
        webAppUpdatedConsentsService.acceptConsents()
                .observeOn(Rx2Schedulers.ui())
                .subscribeBy(
                        onComplete = { if (AppType.isChild()) view?.openChildSplash() else view?.openDashboard() },
                        onError = { view?.showError(it) })
                .addTo(disposables)
    }

    override fun onDeclineClicked() {
        view.showDeclineDialog()
    }

    override fun onLogoutConfirmed() {
        // andThen starts logOut only after declineConsents completes, so a failed decline skips
        // the logout and shows the error; a failed logout also shows it, and sign-in is not
        // opened.
        webAppUpdatedConsentsService.declineConsents()
                .andThen(logoutHandler.logOut())
                .observeOn(Rx2Schedulers.ui())
                .subscribeBy(
                        onComplete = { view?.openSkipSplashSignIn() },
                        onError = { view?.showError(it) })
                .addTo(disposables)
    }
}
