/*
 * Declares how TermsView and its presenter talk: the Injector hands out the presenter, View holds
 * the dialogs, progress and navigation that the presenter drives, and Presenter takes the view's
 * clicks and dialog answers.
 */
package com.fenlazo.signin.presentation.terms

import com.fenlazo.ring.commons.base.ConductorContract
import com.fenlazo.ring.navigator.Action
import com.fenlazo.signin.dagger.annotations.ActivityScope

/**
 * MVP contract of the welcome and parental-consent terms screen shown after the first sign-in.
 */
interface TermsContract {

    @ActivityScope
    interface Injector {
        fun getPresenter(): TermsPresenter
    }

    interface View : ConductorContract.View {

        fun showTerms(tosId: String, htmlContent: String)

        fun showTosError()

        fun showDisconnectDialog()

        fun showDisconnectingProgress()

        fun hideDisconnectingProgress()

        fun setAcceptButtonEnabled(enabled: Boolean)

        fun openUrl(url: String, title: String)

        fun navigateToDashboard()

        fun navigate(action: Action<*>)
    }

    interface Presenter : ConductorContract.Presenter<View> {

        /**
         * TermsView calls this from the next button and from "go back" in the disconnect dialog.
         */
        fun onNextClicked()

        fun onCoppaAccept()

        /**
         * TermsView calls this when the terms dialog is declined.
         */
        fun showDisconnectDialogDelayed()

        fun onDisconnectClick()

        fun enableAcceptButton()

        fun openLegalDocument(url: String)
    }
}
