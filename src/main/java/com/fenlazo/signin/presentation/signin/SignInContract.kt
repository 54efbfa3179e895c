/*
 * Defines the sign-in MVP pair. The presenter receives user events such as sign-in, sign-up,
 * checkbox changes and screen lifecycle calls. The view exposes the progress, error, navigation
 * and form-filling calls a presenter can drive. Both extend the Conductor base contracts, with the
 * presenter typed to this View.
 */
package com.fenlazo.signin.presentation.signin

import com.fenlazo.ring.commons.base.ConductorContract
import com.fenlazo.signin.account.AccountType

/**
 * MVP Contracts for sign in.
 *
 */
interface SignInContract {

    interface View : ConductorContract.View {

        fun showProgress()

        fun hideProgress()

        fun setSignInInProgress(inProgress: Boolean)

        fun showBlankFieldsError()

        fun showInvalidCredentials()

        fun showInvalidIdOrPassword()

        fun showInvalidUser()

        fun showAccountLocked()

        fun showAccountSuspended(username: String)

        fun showSignInError()

        fun showIneligibleError()

        fun showNoNetworkError()

        fun showRememberPasswordWarning()

        fun navigateToHome()

        fun navigateToSignUp(isVisible: Boolean)

        fun navigateToExperimentalSignUp(isEnabled: Boolean)

        fun navigateToDiagnostics()

        fun openMvmSite()

        fun showSupportLink()

        fun clearErrors()

        fun setStaySignedInCheckbox(checked: Boolean)

        /**
         * The stored id is nullable, so implementations must handle no saved value.
         */
        fun fillStoredUserId(lastValidPhoneNumber: String?)

        fun formatUserId()

        fun signInWithTestAccount(username: String)

        fun hideKeyboard()

        fun showTermsDialog()

        /**
         * The message id is nullable, so callers may pass null.
         */
        fun showMessage(messageId: Int?)
    }

    interface Presenter : ConductorContract.Presenter<View> {

        fun onAccountTypeSelected(accountType: AccountType)
        
        /**
         * Receives the raw field values together with the stay-signed-in choice, so both arrive in
         * one call.
         */
        fun signIn(email: String, password: String, stayLoggedIn: Boolean)

        fun onForgotPasswordClicked()

        fun onSignUpClicked()

        fun onStaySignedInChanged(staySignedIn: Boolean)

        fun onViewReady()

        fun onRememberPasswordResult(checked: Boolean)

        fun onSignUpMyVerizonClicked()

        fun onSecretMenuTriggered()

        fun onStart()
    }
}
