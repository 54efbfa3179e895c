/*
 * Runs the sign-up screen where the user picks a basic or premium plan, accepts the legal text and
 * then agrees to terms shown in a dialog. onViewCreated wires the subscribe button to
 * presenter.fetchCoppaTerms and caches the terms pattern. The presenter answers through showTerms,
 * which fills that pattern with the html and shows a dialog whose body createDialogView supplies.
 * Button taps come back through onPositiveButtonClicked and onNegativeButtonClicked, which route
 * by request code to the presenter. The experimentalSignUpEnabled flag picks both the layout and
 * the widget types, so createView and onViewCreated must see the same value.
 */
package com.fenlazo.signin.presentation.signup.signupterms

import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.avast.android.ui.view.AnchoredButton
import com.avast.android.ui.view.list.RadioButtonRow
import com.avast.android.ui.view.list.RadioButtonRowMultiLine
import com.fenlazo.android_location.applyStringSpan
import com.fenlazo.android_location.getLocatorThemeAttrValue
import com.fenlazo.cni.signin.R
import com.fenlazo.locator.presentation.addfm.selectmemeber.SelectMemberView
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.commons.base.BaseViewController
import com.fenlazo.ring.commons.clientflags.ClientFlags
import com.fenlazo.ring.commons.ui.TermsDialogView
import com.fenlazo.signin.CNISignIn
import com.fenlazo.signin.presentation.signup.conflicts.list.ConflictListView
import com.fenlazo.signin.web.WebViewActivity

import androidx.core.app.ActivityCompat
import androidx.fragment.app.DialogFragment

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

class SignUpTermsView constructor(bundle: Bundle?) :
    BaseViewController<SignUpTermsContract.View, SignUpTermsContract.Presenter>(bundle), SignUpTermsContract.View {

    /**
     * Reads the key that the secondary constructor writes, and falls back to false when the bundle
     * is null or has no such key.
     */
    val shouldShowBasicPromo = bundle?.getBoolean("SHOULD_SHOW_BASIC_PROMO") ?: false

    /**
     * Set only by showTerms. The COPPA agree branch reads it, so a tap there before any showTerms
     * call would throw UninitializedPropertyAccessException.
     */
    lateinit var dialogIdentifier: String

    lateinit var dialogHtml: String
    lateinit var coppaTermsFragment: DialogFragment
    lateinit var termsDialogView: TermsDialogView
    /**
     * Assigned at the end of onViewCreated. showTerms uses it as a format pattern, so showTerms
     * must not run before the view exists.
     */
    lateinit var coppaTermsString: String
    lateinit var legalAgreementText: TextView

    /**
     * Does nothing while the controller has no activity, and so does showCoppaSignUpComplete.
     */
    override fun showTermsDialog() {
        activity?.let { WebViewActivity.openEula(it) }
    }

    override fun showCoppaSignUpComplete() {
        activity?.let { WebViewActivity.openPrivacyPolicy(it) }
    }

    override fun showTerms(html: String, identifier: String) {
        this.dialogHtml = html
        this.dialogIdentifier = identifier

        // The html fills the format placeholder of the cached resource pattern.
        val termsHtml = String.format(coppaTermsString, dialogHtml)
        // Both branches set the same buttons and codes and differ only in the builder. The dialog
        // cannot be cancelled, so the user must answer agree or no.
        coppaTermsFragment = if (ClientFlags.get().experimentalSignUpEnabled) {
            createFullScreenDialogBuilder()
                .setCancelable(false)
                .setPositiveButton(R.string.literal_agree)
                .setNegativeButton(R.string.literal_no)
                .setRequestCode(DIALOG_COPPA_TERMS_ID)
                .setCustomViewId(DIALOG_COPPA_TERMS_ID)
                .show()
        } else {
            createDialog().setCancelable(false)
                .setPositiveButton(R.string.literal_agree)
                .setNegativeButton(R.string.literal_no)
                .setRequestCode(DIALOG_COPPA_TERMS_ID)
                .setCustomViewId(DIALOG_COPPA_TERMS_ID)
                .show()
        }
        // createDialogView returns termsDialogView for the COPPA dialog. Without an activity the
        // view is not rebuilt, so it keeps the previous value, or stays unset on the first call.
        activity?.let {
            termsDialogView = TermsDialogView(it, html = termsHtml, dialogFragment = coppaTermsFragment)
        }
    }

    /**
     * "No" on the terms dialog calls presenter.onSignUpClicked. "Close app" on the permission
     * dialog tells the presenter, then finishAffinity finishes this task's activities. The error
     * dialog has no negative button.
     */
    override fun onNegativeButtonClicked(dialogId: Int) {
        when (dialogId) {
            DIALOG_COPPA_TERMS_ID -> presenter.onSignUpClicked()
            DIALOG_PERMISSION_ID -> {
                presenter.onDeclineClicked()
                activity?.let { ActivityCompat.finishAffinity(it) }
            }
        }
    }

    /**
     * Only the terms dialog gets a custom body. A null lets the other dialogs use their title and
     * message.
     */
    override fun createDialogView(dialogId: Int): View? {
        return when (dialogId) {
            DIALOG_COPPA_TERMS_ID -> termsDialogView
            else -> null
        }
    }

    override fun onPositiveButtonClicked(dialogId: Int) {
        // The base handling runs first, for every dialog id, including DIALOG_ERROR_ID, which is
        // handled nowhere else here.
        super.onPositiveButtonClicked(dialogId)
        when (dialogId) {
            DIALOG_COPPA_TERMS_ID -> presenter.onTosAccepted(dialogIdentifier)
            // The "go back" button of the permission dialog shows the terms again after a 333 ms
            // timer, on the main thread. It reuses the html and identifier saved by the last
            // showTerms call.
            DIALOG_PERMISSION_ID -> Observable.timer(333, TimeUnit.MILLISECONDS)
                .observeOn(Rx2Schedulers.mainThread())
                .subscribe {
                    showTerms(dialogHtml, dialogIdentifier)
                }.disposeWithLifecycle()
        }
    }

    /**
     * The dialog cannot be cancelled, so it ends only through "go back", which shows the terms
     * again, or "close app".
     */
    override fun showPermissionDialog() {
        createDialog().setCancelable(false)
            .setTitle(R.string.dialog_need_permission_title)
            .setMessage(R.string.dialog_need_permission_message)
            .setPositiveButton(R.string.go_back)
            .setNegativeButton(R.string.close_app)
            .setRequestCode(DIALOG_PERMISSION_ID)
            .show()
    }

    override fun showConflictResolution() {
        pushController(ConflictListView())
    }

    override fun navigateToNextScreen() {
        replaceTopController(SelectMemberView())
    }

    override fun showError() {
        createDialog().setTitle(R.string.signup_error)
                .setPositiveButton(R.string.ok)
                .setRequestCode(DIALOG_ERROR_ID)
                .show()
    }

    /**
     * In experimental mode the span takes the theme attribute colour and is not bold. Otherwise it
     * is ui_black and bold. Needs legalAgreementText to be set already, because its context is
     * read.
     */
    fun applyStringSpan(spannableString: SpannableString, stringSpan: String, onTermsClicked: () -> Unit) {
        val context = legalAgreementText.context

        val (textColor, boldClickableSpan) = if (ClientFlags.get().experimentalSignUpEnabled) {
            context.getLocatorThemeAttrValue() to false
        } else {
            R.color.ui_black to true
        }

        spannableString.applyStringSpan(context,
                stringSpan,
                textColor,
                boldClickableSpan) { onTermsClicked() }
    }

    override fun onViewCreated(view: View, savedViewState: Bundle?) {
        if (ClientFlags.get().experimentalSignUpEnabled) {
            // premium is selected by default
            view.findViewById<RadioButtonRow>(R.id.sign_up_premium).setCheckedWithoutListener(true)
            // The row is read when the button is clicked, so isChecked is the selection at that
            // moment, not at setup.
            val basicLayoutExperimental = view.findViewById<RadioButtonRow>(R.id.sign_up_basic)
            view.findViewById<AnchoredButton>(R.id.subscribe_button).setPrimaryButtonOnClickListener(View.OnClickListener {
                presenter.fetchCoppaTerms(basicLayoutExperimental.isChecked)
            })
        } else {
            val basicLayout = view.findViewById<RadioButtonRowMultiLine>(R.id.sign_up_basic)
            // premium is selected by default
            view.findViewById<RadioButtonRowMultiLine>(R.id.sign_up_premium).setCheckedWithoutListener(true)
            view.findViewById<Button>(R.id.subscribe_button).setOnClickListener {
                presenter.fetchCoppaTerms(basicLayout.isChecked)
            }
            // Only the non-experimental layout shows the promo. An empty resource leaves the row's
            // own subtitle in place.
            if (shouldShowBasicPromo) {
                val promoSubtitle: CharSequence = getString(R.string.signup_basic_description_promo)
                if (promoSubtitle.isNotEmpty()) {
                    basicLayout.setSubtitle(promoSubtitle)
                }
            }
        }

        legalAgreementText = view.findViewById(R.id.legal_agreement)
        // Without LinkMovementMethod, the clickable spans added below would not receive taps.
        legalAgreementText.movementMethod = LinkMovementMethod.getInstance()
        val legalAgreement: SpannableString = if (ClientFlags.get().experimentalSignUpEnabled) {
            SpannableString(getString(R.string.sign_up_terms_tos_experimental))
        } else {
            SpannableString(getString(R.string.sign_up_terms_tos))
        }
        // The privacy-policy span calls onAcceptClicked and the terms-of-use span calls
        // onReadTermsClicked. Both find their text as a substring of the legal string.
        applyStringSpan(legalAgreement, getString(R.string.privacy_policy)) {
            presenter.onAcceptClicked()
        }
        applyStringSpan(legalAgreement, getString(R.string.terms_of_use)) {
            presenter.onReadTermsClicked()
        }

        legalAgreementText.text = legalAgreement

        coppaTermsString = getString(R.string.coppa_dialog_terms)
    }

    /**
     * The flag must match the one onViewCreated reads, because there each widget is looked up with
     * the type that belongs to one layout.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        return if (ClientFlags.get().experimentalSignUpEnabled) {
            inflater.inflate(R.layout.screen_sign_up_terms_experimental, container, false)
        } else {
            inflater.inflate(R.layout.screen_sign_up_terms, container, false)
        }
    }

    override fun createPresenterInstance(): SignUpTermsContract.Presenter {
        // The presenter comes from a Dagger component built on the CNISignIn singleton's manager
        // component.
        return DaggerSignUpTermsContract_Injector.builder()
            .setManagerComponent(CNISignIn.getInstance().getManagerComponent())
            .build().getPresenter()
    }

    /**
     * Stores the flag under the same key that the field initializer reads, so both constructors go
     * through the bundle.
     */
    constructor(shouldShowBasicPromo: Boolean = false) : this(
            bundle = Bundle().apply {
                putBoolean("SHOULD_SHOW_BASIC_PROMO", shouldShowBasicPromo)
            })

    /**
     * These request codes tell the dialogs apart in the button callbacks and in createDialogView.
     */
    companion object {
        private const val DIALOG_COPPA_TERMS_ID = 1
        private const val DIALOG_PERMISSION_ID = 2
        private const val DIALOG_ERROR_ID = 3
    }
}
