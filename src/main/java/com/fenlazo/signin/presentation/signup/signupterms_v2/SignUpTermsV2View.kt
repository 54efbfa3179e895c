/*
 * Runs the sign-up terms screen, where the user picks a basic or premium plan and goes through the
 * terms and permission dialogs. The controller inflates one of two layouts depending on the
 * experimental-UI client flag. It keeps the two plan radio buttons mutually exclusive, redraws the
 * feature check icons and the banner for the chosen plan, and passes that choice to the presenter
 * on subscribe. The presenter calls back into the view to open dialogs, navigate or show errors.
 * Dialogs are told apart by request codes (1 terms, 2 permission, 3 error), and the button
 * callbacks dispatch on those same codes.
 */
package com.fenlazo.signin.presentation.signup.signupterms_v2

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import com.avast.android.ui.view.AnchoredButton
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.cni.signin.R
import com.fenlazo.locator.presentation.addfm.selectmemeber.SelectMemberView
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.commons.base.BaseViewController
import com.fenlazo.ring.commons.clientflags.ClientFlags
import com.fenlazo.ring.commons.ui.ColorClickableSpan
import com.fenlazo.ring.commons.ui.TermsDialogView
import com.fenlazo.signin.CNISignIn
import com.fenlazo.signin.presentation.signup.conflicts.list.ConflictListView
import com.fenlazo.signin.web.WebViewActivity
import androidx.core.app.ActivityCompat
import androidx.fragment.app.DialogFragment
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * Implements the contract view for the presenter, and also listens to both plan radio buttons
 * itself.
 */
class SignUpTermsV2View(
        bundle: Bundle?) : BaseViewController<SignUpTermsV2Contract.View, SignUpTermsV2Contract.Presenter>(bundle), SignUpTermsV2Contract.View,
        CompoundButton.OnCheckedChangeListener {

    /**
     * Stores the promo flag in the Bundle handed to the primary constructor, which reads it back
     * into showBasicPromo.
     */
    constructor(showBasicPromo: Boolean = false) : this(
            Bundle().apply {
                putBoolean(SHOW_BASIC_PROMO, showBasicPromo)
            })

    companion object {
        private const val SHOW_BASIC_PROMO = "SHOULD_SHOW_BASIC_PROMO"
    }

    /**
     * A missing bundle or a missing key both give false.
     */
    private val showBasicPromo: Boolean = bundle?.getBoolean(SHOW_BASIC_PROMO) ?: false

    /**
     * The basic list holds check_basic_6 only when the promo is shown, so it has four icons with
     * the promo and three without; the premium list always has six. Both lists need containerView
     * to exist, so call them only after the view is created.
     */
    private fun getBasicChecks(): List<ImageView> {
        return if (showBasicPromo) {
            listOf(containerView!!.findViewById(R.id.check_basic_1),
                    containerView!!.findViewById(R.id.check_basic_2),
                    containerView!!.findViewById(R.id.check_basic_3),
                    containerView!!.findViewById(R.id.check_basic_6))
        } else {
            listOf(containerView!!.findViewById(R.id.check_basic_1),
                    containerView!!.findViewById(R.id.check_basic_2),
                    containerView!!.findViewById(R.id.check_basic_3))
        }
    }

    private fun getPremiumChecks(): List<ImageView> {
        return listOf(containerView!!.findViewById(R.id.check_premium_1),
                containerView!!.findViewById(R.id.check_premium_2),
                containerView!!.findViewById(R.id.check_premium_3),
                containerView!!.findViewById(R.id.check_premium_4),
                containerView!!.findViewById(R.id.check_premium_5),
                containerView!!.findViewById(R.id.check_premium_6))
    }


    /**
     * These lateinit fields are filled at different times: coppaTermsString in onViewCreated, and
     * the dialog fields in showTermsAndConditions. Reading one before it is set throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var coppaTermsString: String
    private lateinit var coppaTermsFragment: DialogFragment
    private lateinit var termsDialogView: TermsDialogView
    private lateinit var dialogHtml: String
    private lateinit var dialogIdentifier: String

    override fun showEmailConsentDialog() {
        activity?.let { WebViewActivity.openPrivacyPolicy(it) }
    }

    /**
     * The dialog is not cancelable, so the user must press a button. Both negative-button labels
     * end up in case 2 of onNegativeButtonClicked, and the positive button ends up in case 2 of
     * onPositiveButtonClicked.
     */
    override fun showNeedPermissionDialog() {
        val dialogBuilder =
                createDialog().setCancelable(false).setTitle(R.string.dialog_need_permission_title).setMessage(R.string.dialog_need_permission_message).setPositiveButton(R.string.go_back).setRequestCode(2)
        if (ClientFlags.get().isExperimentalUi) {
            dialogBuilder.setNegativeButton(R.string.log_out)
        } else {
            dialogBuilder.setNegativeButton(R.string.close_app)
        }
        dialogBuilder.show()
    }

    override fun showNextScreen() {
        navigateTo(SelectMemberView())
    }

    override fun showDeclineDialog() {
        activity?.let { WebViewActivity.openEula(it) }
    }

    override fun showConflictResolution() {
        pushController(ConflictListView())
    }

    /**
     * Both layouts must contain every view id that this class looks up.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        return if (ClientFlags.get().isExperimentalUi) {
            inflater.inflate(R.layout.screen_sign_up_terms_v2_experimental, container, false)
        } else {
            inflater.inflate(R.layout.screen_sign_up_terms_v2, container, false)
        }
    }

    override fun createPresenterInstance(): SignUpTermsV2Contract.Presenter {
        return DaggerSignUpTermsV2Contract_Injector.builder().setManagerComponent(CNISignIn.getInstance().managerComponent).build().getPresenter()
    }

    /**
     * The html and identifier are saved so that the permission dialog's positive button can reopen
     * this same dialog later.
     */
    override fun showTermsAndConditions(html: String, identifier: String) {
        dialogHtml = html
        dialogIdentifier = identifier
        // coppaTermsString must already be set by onViewCreated, or this line throws.
        var dialogText = String.format(coppaTermsString, dialogHtml)

        // Request code 1 and custom view id 1 tie this dialog to createDialogView(1) and to case 1
        // of both button handlers.
        coppaTermsFragment = if (ClientFlags.get().isExperimentalUi) {
            createFullScreenDialogBuilder().setCancelable(false).setPositiveButton(R.string.literal_agree).setNegativeButton(R.string.literal_no).setRequestCode(1).setCustomViewId(1).show()
        } else {
            createDialog().setCancelable(false).setPositiveButton(R.string.literal_agree).setNegativeButton(R.string.literal_no).setRequestCode(1).setCustomViewId(1).show()
        }
        // termsDialogView is assigned only while an activity is attached.
        activity?.let {
            termsDialogView = TermsDialogView(it, text = dialogText, dialog = coppaTermsFragment)
        }
    }

    override fun onNegativeButtonClicked(which: Int) {
        // 1 and 2 are the values passed to setRequestCode(...) in showTermsAndConditions and
        // showNeedPermissionDialog.
        when (which) {
            // Pressing "No" on the terms dialog asks the presenter to request permissions.
            1 -> {
                presenter.onRequestPermissions()
            }
            // Closing from the permission dialog tells the presenter, then finishes every activity
            // in this task.
            2 -> {
                presenter.onLearnMoreClicked()

                activity?.let { ActivityCompat.finishAffinity(it) }
            }
        }
    }

    /**
     * Unchecking the other button fires this listener again with isChecked false, and that call
     * does nothing. This keeps the mutual exclusion from looping.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            if (buttonView.id == R.id.premium_radio_button) {
                containerView!!.findViewById<RadioButton>(R.id.basic_radio_button).isChecked = false
            } else if (buttonView.id == R.id.basic_radio_button) {
                containerView!!.findViewById<RadioButton>(R.id.premium_radio_button).isChecked = false
            }
            if (ClientFlags.get().isExperimentalUi) {
                handleChecksForExperiment()
            } else {
                handleChecksForControl()
            }
        }
    }

    /**
     * Control layout: the chosen plan's icons get ic_check_active, the other plan's get ic_check,
     * and the underline moves to the chosen button. Choosing basic without the promo hides
     * check_basic_6 and grays the banner; choosing basic with the promo shows it and keeps the
     * banner colored.
     */
    private fun handleChecksForControl() {
        if (containerView!!.findViewById<RadioButton>(R.id.premium_radio_button).isChecked) {

            for (iv in getPremiumChecks()) {
                iv.setImageResource(R.drawable.ic_check_active)
            }

            for (iv in getBasicChecks()) {
                iv.setImageResource(R.drawable.ic_check)
            }

            (containerView!!.findViewById<ImageView>(R.id.free_days_banner)).setImageResource(R.drawable.ic_free_days)
            containerView!!.findViewById<View>(R.id.premium_radio_button_underline).visibility = View.VISIBLE
            containerView!!.findViewById<View>(R.id.basic_radio_button_underline).visibility = View.INVISIBLE
        } else {
            for (iv in getPremiumChecks()) {
                iv.setImageResource(R.drawable.ic_check)
            }
            for (iv in getBasicChecks()) {
                iv.setImageResource(R.drawable.ic_check_active)
            }

            containerView!!.findViewById<View>(R.id.premium_radio_button_underline).visibility = View.INVISIBLE
            containerView!!.findViewById<View>(R.id.basic_radio_button_underline).visibility = View.VISIBLE

            if (!showBasicPromo) {
                val check_basic6 = containerView!!.findViewById<ImageView>(R.id.check_basic_6)
                check_basic6.visibility = View.INVISIBLE
                (containerView!!.findViewById<ImageView>(R.id.free_days_banner)).setImageResource(R.drawable.ic_free_days_gray)
            } else {
                ( containerView!!.findViewById<ImageView>(R.id.free_days_banner)).setImageResource(R.drawable.ic_free_days)
                val check_basic6 = containerView!!.findViewById<ImageView>(R.id.check_basic_6)
                check_basic6.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Experimental layout: same logic as handleChecksForControl, using the status drawables and
     * the first-month-free banners.
     */
    private fun handleChecksForExperiment() {
        if (containerView!!.findViewById<RadioButton>(R.id.premium_radio_button).isChecked) {

            for (iv in getPremiumChecks()) {
                iv.setImageResource(R.drawable.ic_status_allowed_active)
            }

            for (iv in getBasicChecks()) {
                iv.setImageResource(R.drawable.ic_status_allowed_not_active)
            }

            (containerView!!.findViewById<ImageView>(R.id.free_days_banner)).setImageResource(R.drawable.ic_img_first_month_free_colored)
            containerView!!.findViewById<View>(R.id.premium_radio_button_underline).visibility = View.VISIBLE
            containerView!!.findViewById<View>(R.id.basic_radio_button_underline).visibility = View.INVISIBLE
        } else {
            for (iv in getPremiumChecks()) {
                iv.setImageResource(R.drawable.ic_status_allowed_not_active)
            }
            for (iv in getBasicChecks()) {
                iv.setImageResource(R.drawable.ic_status_allowed_active)
            }

            containerView!!.findViewById<View>(R.id.premium_radio_button_underline).visibility = View.INVISIBLE
            containerView!!.findViewById<View>(R.id.basic_radio_button_underline).visibility = View.VISIBLE

            // Passes showBasicPromo to WhereUtil.visible for check_basic_6, in place of the
            // explicit VISIBLE and INVISIBLE calls used in the control branch.
            WhereUtil.visible(containerView!!.findViewById<ImageView>(R.id.check_basic_6), showBasicPromo)
            if (!showBasicPromo) {
                (containerView!!.findViewById<ImageView>(R.id.free_days_banner)).setImageResource(R.drawable.ic_img_first_month_free_gray)
            } else {
                (containerView!!.findViewById<ImageView>(R.id.free_days_banner)).setImageResource(R.drawable.ic_img_first_month_free_colored)
            }

        }
    }

    override fun createDialogView(which: Int): View? = createDialogHeader(which)

    /**
     * Only request code 1 (the terms dialog) gets a custom view; every other code gets none.
     */
    fun createDialogHeader(which: Int): View? {
        return when (which) {
            1 -> {
                termsDialogView
            }
            else -> null
        }
    }

    /**
     * Calls super first, then handles this screen's own request codes.
     */
    override fun onPositiveButtonClicked(which: Int) {
        super.onPositiveButtonClicked(which)

        when (which) {
            1 -> {
                // Uses the identifier saved by the most recent showTermsAndConditions call.
                presenter.onTosAccepted(dialogIdentifier)
            }
            // Request code 2 is the "go back" button of the permission dialog. After 333 ms, on
            // the UI scheduler, the terms dialog is rebuilt from the saved html and identifier.
            2 -> {
                // show the terms dialog again after a short delay
                val disposable = Observable.timer(333,
                        TimeUnit.MILLISECONDS).observeOn(Rx2Schedulers.ui()).subscribe {
                    showTermsAndConditions(dialogHtml, dialogIdentifier)
                }
                // Ties the timer subscription to this controller's lifecycle through
                // disposeWithLifecycle.
                disposable.disposeWithLifecycle()
            }
        }

    }

    /**
     * Request code 3 has no branch in either button handler, so only the super handling runs for
     * it.
     */
    override fun showSignUpError() {
        createDialog().setTitle(R.string.signup_error).setPositiveButton(R.string.ok).setRequestCode(3).show()
    }

    // Makes the first occurrence of text inside spannable clickable
    fun applyStringSpan(spannable: SpannableString, text: String, action: () -> Unit) {
        // Finds the first match only. For example, if the text starts at index 10 and is 12
        // characters long, the span covers 10 to 22, with the end index excluded.
        val start = spannable.toString().indexOf(text)
        // When the text is not found, nothing is changed.
        if (start == -1) return
        val end = start + text.length
        spannable.setSpan(
                ColorClickableSpan(
                        activity,
                        R.color.vzw_grey_cool_grey_6,
                        View.OnClickListener { action() }),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * Wires listeners and texts once the layout exists; the checks are redrawn only when a radio
     * button becomes checked.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (showBasicPromo) {
            view.findViewById<ImageView>(R.id.check_basic_6).visibility = View.VISIBLE
        }

        view.findViewById<RadioButton>(R.id.premium_radio_button).setOnCheckedChangeListener(this)
        view.findViewById<RadioButton>(R.id.basic_radio_button).setOnCheckedChangeListener(this)

        if (ClientFlags.get().isExperimentalUi) {
            val subscribeButton = view.findViewById<AnchoredButton>(R.id.subscribe_button)
            subscribeButton.setPrimaryButtonOnClickListener {
                // Passes true when the basic plan is chosen and false otherwise.
                presenter.onSignUpClicked(containerView!!.findViewById<RadioButton>(R.id.basic_radio_button).isChecked)
            }
        } else {
            view.findViewById<Button>(R.id.subscribe_button).setOnClickListener {
                presenter.onSignUpClicked(containerView!!.findViewById<RadioButton>(R.id.basic_radio_button).isChecked)
            }
        }

        // Must be set before the presenter can call showTermsAndConditions.
        coppaTermsString = getString(R.string.coppa_dialog_terms)

        val legalAgreementTextView = view.findViewById<TextView>(R.id.legal_agreement)
        // Without LinkMovementMethod, the clickable spans set below would not receive taps.
        legalAgreementTextView.movementMethod = LinkMovementMethod.getInstance()

        val termsText = SpannableString(getString(R.string.sign_up_terms_tos_v2))

        // Tapping the privacy policy text calls presenter.onContinueClicked, and tapping the terms
        // of use text calls presenter.onDeclineClicked.
        applyStringSpan(termsText, getString(R.string.privacy_policy)) {
            presenter.onContinueClicked()
        }

        applyStringSpan(termsText, getString(R.string.terms_of_use)) {
            presenter.onDeclineClicked()
        }

        legalAgreementTextView.text = termsText
    }
}
