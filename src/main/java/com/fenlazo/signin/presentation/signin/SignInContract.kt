package com.fenlazo.signin.presentation.signin

import com.fenlazo.ring.commons.base.ConductorContract
import com.fenlazo.signin.account.AccountType

/**
 * MVP Contracts for sign in.
 *
 */
interface SignInContract {

    /**
     * Extends ConductorContract.View so sign-in screens plug into the shared Conductor base.
     */
    interface View : ConductorContract.View {

        fun showProgress()

        fun hideProgress()

        fun showInvalidCredentials()

        fun showAccountLocked()

        fun showNetworkError()

        fun showSessionExpired()

        fun navigateToHome()

        fun showPasswordHint()

        fun showRecoveryScreen()

        fun showSignUpPrompt()
        
        fun showSignUpScreen()

        fun showSupportLink()

        fun clearErrors()

        fun setSubmitEnabled(enabled: Boolean)

        fun setLoadingVisible(visible: Boolean)

        fun showEmailError(message: String)

        fun showPasswordError(message: String)

        fun showGeneralError(message: String)

        fun setStaySignedInCheckbox(enabled: Boolean)

        fun setSignInEnabled(isEnabled: Boolean)

        fun hideKeyboard()

        fun dismissDialog()

        fun showTermsDialog()

        fun clearFields()

        fun focusEmailField()

        /**
         * The message is nullable, so implementations must tolerate a null argument.
         */
        fun showMessage(message: Int?)

        fun showSuccess()
    }

    /**
     * Typed to this contract's View, so a presenter only drives views implementing it.
     */
    interface Presenter : ConductorContract.Presenter<View> {

        fun onAccountTypeSelected(accountType: AccountType)
        
        /**
         * The stay-logged-in choice travels with the credentials on every sign-in attempt.
         */
        fun signIn(email: String, password: String, stayLoggedIn: Boolean)

        fun onForgotPasswordClicked()

        fun onSignUpClicked()

        fun onStaySignedInChanged(staySignedIn: Boolean)

        fun onViewReady()
        
        fun onKeepSignedInToggled(checked: Boolean)
        
        fun onStart()
    }
}
