/*
 * Inflates screen_terms, wires its button and legal links to the presenter, and shows the dialogs
 * the presenter asks for. Both dialogs are non-cancelable and carry a request code, and the button
 * callbacks route each answer back to the presenter by that code, so the user leaves a dialog only
 * through its buttons. The presenter comes from DaggerTermsContract_Injector, fed by the
 * ManagerComponent of the CNISignIn singleton.
 */
package com.fenlazo.signin.presentation.terms

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.os.Bundle
import android.widget.ProgressBar
import android.widget.TextView
import com.fenlazo.cni.signin.R
import com.fenlazo.ring.commons.base.BaseViewController
import com.fenlazo.signin.CNISignIn
import com.fenlazo.signin.web.WebViewActivity

/**
 * Welcome screen shown after the first sign-in (TermsOfUseAction). "Next" fetches the pending
 * parental-consent terms; accepting them saves the acceptance, declining offers to disconnect the
 * paired devices.
 */
class TermsView : BaseViewController<TermsContract.View, TermsContract.Presenter>(), TermsContract.View {

    /**
     * These are null until onViewCreated runs; the ?. calls below make progress and button changes
     * made before then do nothing.
     */
    private var nextButton: Button? = null
    private var progress: ProgressBar? = null

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View =
            inflater.inflate(R.layout.screen_terms, container, false)

    override fun onViewCreated(view: View, savedViewState: Bundle?) {
        nextButton = view.findViewById(R.id.terms_next_button)
        progress = view.findViewById(R.id.terms_progress)
        nextButton?.setOnClickListener { presenter.onNextClicked() }
        view.findViewById<TextView>(R.id.terms_of_use_link).setOnClickListener {
            presenter.openLegalDocument(getString(R.string.eula_url))
        }
        view.findViewById<TextView>(R.id.privacy_policy_link).setOnClickListener {
            presenter.openLegalDocument(getString(R.string.privacy_policy_url))
        }
    }

    override fun createPresenterInstance(): TermsContract.Presenter =
            DaggerTermsContract_Injector.builder()
                    .setManagerComponent(CNISignIn.getInstance().managerComponent)
                    .build()
                    .getPresenter()

    override fun showTerms(tosId: String, htmlContent: String) {
        // htmlContent is inserted into the coppa_dialog_terms format string and the result is
        // parsed as HTML, so the terms keep their markup in the message.
        createDialog().setTitle(R.string.terms_of_use)
                .setMessage(Html.fromHtml(String.format(getString(R.string.coppa_dialog_terms), htmlContent)))
                .setPositiveButton(R.string.literal_agree)
                .setNegativeButton(R.string.literal_no)
                .setCancelable(false)
                .setRequestCode(REQUEST_TERMS)
                .show()
    }

    override fun showTosError() {
        createDialog().setTitle(R.string.generic_exception).setPositiveButton(R.string.ok).show()
    }

    override fun showDisconnectDialog() {
        createDialog().setTitle(R.string.terms_disconnect_title)
                .setMessage(R.string.terms_disconnect_message)
                .setPositiveButton(R.string.terms_disconnect)
                .setNegativeButton(R.string.go_back)
                .setCancelable(false)
                .setRequestCode(REQUEST_DISCONNECT)
                .show()
    }

    /**
     * Agreeing to the terms goes to onCoppaAccept; confirming the disconnect goes to
     * onDisconnectClick.
     */
    override fun onPositiveButtonClicked(requestCode: Int) {
        when (requestCode) {
            REQUEST_TERMS -> presenter.onCoppaAccept()
            REQUEST_DISCONNECT -> presenter.onDisconnectClick()
        }
    }

    /**
     * Declining the terms leads on to the disconnect dialog through showDisconnectDialogDelayed;
     * "go back" there makes the same onNextClicked call as the next button.
     */
    override fun onNegativeButtonClicked(requestCode: Int) {
        when (requestCode) {
            REQUEST_TERMS -> presenter.showDisconnectDialogDelayed()
            REQUEST_DISCONNECT -> presenter.onNextClicked()
        }
    }

    override fun showDisconnectingProgress() {
        progress?.visibility = View.VISIBLE
    }

    override fun hideDisconnectingProgress() {
        progress?.visibility = View.GONE
    }

    override fun setAcceptButtonEnabled(enabled: Boolean) {
        nextButton?.isEnabled = enabled
    }

    override fun openUrl(url: String, title: String) {
        // Only the URL reaches WebViewActivity; when the controller has no activity, nothing
        // opens.
        activity?.let { WebViewActivity.startWebView(it, url) }
    }

    override fun navigateToDashboard() {
        // Navigates with the dashboard action supplied by the ManagerComponent of CNISignIn.
        navigateTo(CNISignIn.getInstance().managerComponent.dashboardAction())
    }

    companion object {
        /**
         * These codes tell the terms dialog and the disconnect dialog apart in the button
         * callbacks; the values only need to differ.
         */
        private const val REQUEST_TERMS = 1
        private const val REQUEST_DISCONNECT = 2
    }
}
