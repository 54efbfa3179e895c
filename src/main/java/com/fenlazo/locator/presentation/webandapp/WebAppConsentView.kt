/*
 * Shows the consent screen for web and app use: a title and subtitle naming the app, accept and
 * decline buttons that report to the presenter, and terms text whose privacy policy and EULA
 * phrases open a WebDocumentView. The presenter comes from the Dagger injector built at
 * construction, and it decides what follows. It can ask for the decline dialog, whose result
 * returns through onDialogResult as onLogoutConfirmed. It can also navigate to sign-in, the
 * dashboard or the child splash. The Uri given at creation is used only by openChildSplash.
 */
package com.fenlazo.locator.presentation.webandapp

import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.locator.R
import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.locator.presentation.bottomnavigation.navigation.SkipSplashSignInAction
import com.fenlazo.locator.presentation.dashboard.navigation.DashboardAction
import com.fenlazo.locator.presentation.splash.navigation.ChildSplashAction
import com.fenlazo.ring.common.AppType
import com.fenlazo.ring.commons.base.BaseToolbarController
import com.fenlazo.ring.commons.base.web.WebDocumentView
import kotlinx.android.synthetic.main.view_web_app_consent.*

class WebAppConsentView(bundle: Bundle) : BaseToolbarController<WebAppConsentContract.View, WebAppConsentContract.Presenter>(bundle), WebAppConsentContract.View {
    // Read back from the bundle, so it holds whatever the Uri constructor stored under
    // INTENT_DATA, or null if nothing was stored.
    private val intentData: Uri? = bundle.getParcelable(INTENT_DATA)

    // Wraps the Uri in a bundle so the primary constructor can read it back.
    constructor(uri: Uri?) : this(Bundle().apply {
        putParcelable(INTENT_DATA, uri)
    })

    private val injector: WebAppConsentContract.Injector = DaggerWebAppConsentContract_Injector.builder()
            .sdkProvisions(SdkProvisions.get())
            .build()

    init {
        // Runs after injector is assigned, since Kotlin initialises properties and init blocks in
        // declaration order.
        injector.inject(this)
    }

    override fun createPresenterInstance(): WebAppConsentContract.Presenter = injector.providePresenter()

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.view_web_app_consent, container, false)
    }

    override fun onViewCreated(view: View, savedViewState: Bundle?) {
        super.onViewCreated(view, savedViewState)

        web_app_consent_button.setSecondaryButtonOnClickListener(View.OnClickListener { presenter.onDeclineClicked() })
        web_app_consent_button.setPrimaryButtonOnClickListener(View.OnClickListener { presenter.onAcceptClicked() })

        // Child builds hide the decline button, so accepting is the only choice offered there.
        if (AppType.isChild()) {
            web_app_consent_button.setSecondaryButtonVisible(false)
        }

        web_app_consent_title.apply {
            text = getFormattedString(R.string.web_app_consents_consent_title, getString(R.string.app_name))
        }

        web_app_consent_subtitle.apply {
            text = getFormattedString(R.string.web_app_consents_consent_subtitle, getString(R.string.app_name))
        }

        val tos = web_app_consent_tos

        // Built from the layout's existing text so the link phrases can be found inside it and
        // given spans.
        val disclaimerSpannableString = SpannableString(tos.text)

        // Makes the privacy policy phrase tappable in the link colour; a tap pushes a web document
        // with the policy URL, titled with the same phrase.
        WhereUtil.setClickableSpan(disclaimerSpannableString, view.context,
                getString(R.string.web_app_consents_consent_disclaimer_privacy_underline),
                WhereUtil.getLinkColor(view.context), false) {
            pushController(WebDocumentView(getString(R.string.privacy_policy_url),
                    getString(R.string.web_app_consents_consent_disclaimer_privacy_underline)))
        }

        WhereUtil.setClickableSpan(disclaimerSpannableString, view.context,
                getString(R.string.web_app_consents_consent_disclaimer_eula_underline),
                WhereUtil.getLinkColor(view.context), false) {
            pushController(WebDocumentView(getString(R.string.eula_url),
                    getString(R.string.web_app_consents_consent_disclaimer_eula_underline)))
        }

        // The spans only take effect once the spannable is set back on the view.
        tos.setText(disclaimerSpannableString)
        // Without LinkMovementMethod the clickable spans would not react to taps.
        tos.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun showError(error: Throwable) {
        // The throwable is ignored; every error shows the same connection message.
        showErrorDialog(R.string.error_title, R.string.error_connection_message)
    }

    override fun onDialogResult(requestCode: Int) {
        // Only the logout request code is handled; any other code is dropped silently.
        when (requestCode) {
            LOGOUT_DIALOG_REQUEST_CODE -> {
                presenter.onLogoutConfirmed()
            }
        }
    }

    override fun showDeclineDialog() {
        this.createDialogBuilder().setTitle(getFormattedString(R.string.web_app_consents_consent_decline_dialog_title, getString(R.string.app_name)))
                .setMessage(getFormattedString(R.string.web_app_consents_consent_decline_dialog_message, getString(R.string.app_name)))
                .setNegativeButton(R.string.literal_go_back)
                .setPositiveButton(R.string.web_app_consents_consent_decline_dialog_logout_button)
                .setRequestCode(LOGOUT_DIALOG_REQUEST_CODE)
                .show()
    }

    override fun openSkipSplashSignIn() {
        navigate(SkipSplashSignInAction())
    }

    override fun openDashboard() {
        navigate(DashboardAction())
    }

    override fun openChildSplash() {
        // Only this route forwards intentData; sign-in and dashboard get no arguments.
        navigate(ChildSplashAction(intentData))
    }

    companion object {
        private const val INTENT_DATA = "intentData"
        private const val LOGOUT_DIALOG_REQUEST_CODE = 1
    }
}
