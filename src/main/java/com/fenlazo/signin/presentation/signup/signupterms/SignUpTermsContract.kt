/*
 * Declares the contract between the signup terms screen and its presenter: the injector supplies
 * the presenter, the presenter takes user actions and terms-fetch requests, and it drives the
 * view's display and navigation callbacks.
 */
package com.fenlazo.signin.presentation.signup.signupterms

import com.fenlazo.ring.commons.base.ConductorContract
import com.fenlazo.signin.dagger.annotations.ActivityScope

interface SignUpTermsContract {

    @ActivityScope
    interface Injector {
        fun getPresenter(): SignUpTermsPresenter
    }

    interface View : ConductorContract.View {

        /**
         * Receives the terms text together with the pending identifier it was fetched for.
         */
        fun showTerms(terms: String, identifier: String)
        fun showConflictResolution()
        fun navigateToNextScreen()
        fun showTermsDialog()
        fun showPermissionDialog()
        fun showError()
        fun showCoppaSignUpComplete()
    }

    interface Presenter : ConductorContract.Presenter<View> {
        fun fetchCoppaTerms(parentConsent : Boolean)
        fun onTosAccepted(confirmedEmail: String?)
        fun onSignUpClicked()
        fun onAcceptClicked()
        fun onDeclineClicked()
        fun onReadTermsClicked()
    }
}
