package com.fenlazo.signin.presentation.signup.signupterms_v2

import com.fenlazo.ring.commons.base.ConductorContract
import com.fenlazo.signin.dagger.annotations.ActivityScope

/**
 * Contract for the sign-up terms screen, where the user picks a plan and accepts any pending terms
 * before sign-up runs.
 */
interface SignUpTermsV2Contract {

    @ActivityScope
    interface Injector {
        fun getPresenter(): SignUpTermsV2Presenter
    }

    interface View : ConductorContract.View {

        /**
         * Display the email consent dialog to a new user.
         */
        fun showEmailConsentDialog()

        /**
         * Display dialog to a new user after they reject the parental consent terms.
         */
        fun showNeedPermissionDialog()

        /**
         * Continue to the next screen in the signup process, after a sucessful sign up attempt
         */
        fun showNextScreen()

        /**
         * Show dialog to a new user after they decline the terms.
         */
        fun showDeclineDialog()

        /**
         * Signup needs conflict resolution, try and help users get back into the flow
         */
        fun showConflictResolution()

        /**
         * Display terms and policies to the new user.
         */
        fun showTermsAndConditions(terms: String, identifier: String)

        /**
         * Error during signup.
         *
         */
        fun showSignUpError()
    }

    /**
     * onSignUpClicked must run before onTosAccepted: the enabled flag it stores is the COPPA
     * choice onTosAccepted signs up with. onTosAccepted takes the accepted terms identifier, or
     * null when none were pending.
     */
    interface Presenter: ConductorContract.Presenter<View> {

        /**
         * This will trigger the decline dialog.
         */
        fun onDeclineClicked()

        /**
         * Tracks that the user confirmed rejecting the parental consent terms.
         */
        fun onLearnMoreClicked()

        /**
         * This will trigger an email consent dialog for the user to continue sign up.
         */
        fun onContinueClicked()

        /**
         * Have user grant permissions. Will trigger after a user rejects COPPA terms.
         */
        fun onRequestPermissions()

        /**
         * Continue with the sign up process, which leads to the next screen.
         *
         */
        fun onTosAccepted(tos: String?)

        /**
         * Trigger the initial sign up process. Shows the pending terms if there are any,
         * otherwise signs up directly.
         *
         */
        fun onSignUpClicked(enabled: Boolean)

    }
}
