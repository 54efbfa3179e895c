/*
 * Runs a sign-in screen: it inflates one of two layouts according to the experimentalSignIn client
 * flag, wires the user ID, password, stay-signed-in and button controls, and forwards user actions
 * to the presenter. The presenter then calls back the View methods here to show errors, dialogs,
 * progress or navigation. The same flag is read again in onViewCreated, setSignInInProgress,
 * setStaySignedInCheckbox and signInWithTestAccount, and each branch touches only the views its
 * own layout setup assigned. Dialogs shown with a request code report back through
 * onPositiveButtonClicked and onNegativeButtonClicked, which turn the code into a presenter
 * callback.
 */
package com.fenlazo.signin.presentation.signin

import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.InputFilter
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.avast.android.ui.view.AnchoredButton
import com.avast.android.ui.view.list.CheckBoxRow
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.cni.signin.R
import com.fenlazo.ring.common.analytics.SignInEvents
import com.fenlazo.ring.common.cni.util.FormatUtil
import com.fenlazo.ring.common.extensions.restartApp
import com.fenlazo.ring.common.locator.util.ConnectivityHelper
import com.fenlazo.ring.common.locator.util.SecretClickCounter
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.BaseViewController
import com.fenlazo.ring.commons.clientflags.ClientFlags
import com.fenlazo.ring.commons.ui.FullscreenProgressDialog
import com.fenlazo.ring.navigator.Action
import com.fenlazo.signin.CNISignIn
import com.fenlazo.signin.account.AccountType
import com.fenlazo.signin.dagger.Dashboard
import com.fenlazo.signin.dagger.Diagnostics
import com.fenlazo.signin.dagger.TermsOfUse
import com.fenlazo.signin.presentation.navigation.ExperimentalSignUpAction
import com.fenlazo.signin.presentation.navigation.SignUpAction
import com.fenlazo.signin.web.WebViewActivity
import com.fenlazo.util.java.Conf
import com.fenlazo.finder.cni.util.EditorSubmitListener

import javax.inject.Inject

/**
 * Sign In View Implementation
 */
class SignInView : BaseViewController<SignInContract.View, SignInContract.Presenter>(), SignInContract.View {


    /**
     * Built during construction from the sign-in singleton's manager component; it both fills the
     * injected fields below and supplies the presenter in createPresenterInstance.
     */
    val injector: Injector = DaggerInjector.builder().setManagerComponent(CNISignIn.getInstance().managerComponent).build()
    @Inject
    lateinit var signInEvents: SignInEvents
    @Inject
    @TermsOfUse
    lateinit var termsOfUseAction: Action<*>
    @Inject
    @Dashboard
    lateinit var dashboardAction: Action<*>
    @Inject
    @Diagnostics
    lateinit var diagnosticsAction: Action<*>


    /**
     * Kotlin runs property initializers and init blocks in declaration order, so injector is
     * already built here and the injected fields are usable from this point on.
     */
    init {
        injector.inject(this)
    }

    /**
     * These lateinit views are assigned in onViewCreated; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var headerTitle: TextView
    lateinit var scrollView: ScrollView
    lateinit var logoView: ImageView

    lateinit var userIdField: EditText
    lateinit var passwordField: EditText
    /**
     * Nullable because only the classic layout branch assigns these; with the experimental layout
     * they stay null and the safe calls skip them.
     */
    private var signInButton: Button? = null
    private var signUpButton: Button? = null
    lateinit var forgotPassword: Button

    private var loadingBar: ProgressBar? = null
    private var staySignedInCheckbox: CheckBox? = null

    /**
     * Assigned only in the experimental layout branch.
     */
    private var anchoredButtons: AnchoredButton? = null
    private var staySignedInRow: CheckBoxRow? = null

    private var progressDialog: FullscreenProgressDialog? = null

    /**
     * Finishes every activity in the task's affinity and returns true, so the back press counts as
     * handled.
     */
    override fun handleBack(): Boolean {
        Log.i("\${activity.name} onBackPressed(): killing app")
        ActivityCompat.finishAffinity(requireActivity())
        return true
    }

    /**
     * Resets the in-progress state when the view is detached, so the inputs are not left disabled
     * and no progress remains showing.
     */
    override fun onDetach(view: View) {
        super.onDetach(view)
        setSignInInProgress(false)
    }

    override fun navigateToHome() {
        navigateTo(dashboardAction)
    }

    override fun onNegativeButtonClicked(requestCode: Int) {
        if (requestCode == REQUEST_REMEMBER_PASSWORD) {
            presenter.onRememberPasswordResult(false)
        }
    }

    /**
     * Experimental layout: progress is a dialog tagged SIGN_IN_PROGRESS. Classic layout: the
     * button stops taking clicks, both fields are disabled, the loading bar goes from alpha 0 to 1
     * and the button text turns transparent; passing false reverses each step.
     */
    override fun setSignInInProgress(inProgress: Boolean) {
        if (ClientFlags.instance.get().experimentalSignIn) {
            if (inProgress) {
                WhereUtil.showProgressDialog(this, SIGN_IN_PROGRESS)
            } else {
                dismissDialog(SIGN_IN_PROGRESS)
            }
        } else {
            signInButton?.isClickable = !inProgress
            userIdField.setEnabled(!inProgress)
            passwordField.setEnabled(!inProgress)
            loadingBar?.alpha = if (inProgress) 1f else 0f
            signInButton?.setTextColor(if (inProgress) Color.TRANSPARENT else Color.WHITE)
        }
    }

    /**
     * Dismisses only the dialog stored by showProgress; the SIGN_IN_PROGRESS dialog is closed
     * through setSignInInProgress instead.
     */
    override fun hideProgress() {
        progressDialog?.dismiss()
    }

    /**
     * When offline, shows the no-network dialog and never calls the presenter. The stay-signed-in
     * value comes from staySignedInRow, which only the experimental layout assigns, so with the
     * classic layout this passes false.
     */
    fun attemptSignIn() {
        if (ConnectivityHelper.isConnected(applicationContext)) {
            // trims control characters and spaces at both ends
            val inputIdField = userIdField.text.toString().trim { it <= ' ' }
            // The predicate trims every char up to space, so " 555\t" becomes "555".
            val inputPasswordField = passwordField.text.toString().trim { it <= ' ' }
            presenter.signIn(inputIdField, inputPasswordField, staySignedInRow?.isChecked ?: false)
            return
        }
        showNoNetworkError()
    }

    /**
     * Runs when the scroll view's bottom moves up. It scales the user ID field's window Y by
     * new/old bottom: Y 800 with bottom going from 1000 to 600 gives a scroll target of 480. The
     * scroll is posted, so it runs after the current layout pass.
     */
    private val layoutChangeListener = View.OnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
        if (bottom < oldBottom) {
            val location = intArrayOf(0, 0)
            userIdField.getLocationInWindow(location)
            val targetHeight = (location[1] * (bottom.toDouble() / oldBottom)).toInt()
            scrollView.post(Runnable { scrollView.smoothScrollTo(0, targetHeight) })
        }
    }

    /**
     * Sets whichever checkbox the active layout created; the other reference is null.
     */
    override fun setStaySignedInCheckbox(checked: Boolean) {
        if (ClientFlags.instance.get().experimentalSignIn) {
            staySignedInRow?.isChecked = checked
        } else {
            staySignedInCheckbox?.isChecked = checked
        }
    }

    override fun showBlankFieldsError() {
        showErrorMessage(R.string.sign_in_blank_error, null)
    }

    override fun showAccountLocked() {
        // "401" is only the exception name sent with the analytics event.
        showErrorDialog(R.string.signin_locked_title, R.string.signin_locked_message, "401")
    }

    override fun showSignInError() {
        showErrorMessage(R.string.signin_error_title, null)
    }

    override fun showInvalidCredentials() {
        // Same message as showInvalidIdOrPassword; the difference is that this one tags the
        // analytics event "401", while that one passes null.
        showErrorMessage(R.string.sign_in_invalid_id_number_or_password, "401")
    }

    override fun showInvalidIdOrPassword() {
        showErrorMessage(R.string.sign_in_invalid_id_number_or_password, null)
    }


    /**
     * Restarts the whole app through restartApp rather than touching any field.
     */
    override fun clearErrors() {
        requireActivity().restartApp()
    }

    override fun showInvalidUser() {
        showErrorMessage(R.string.sign_in_invalid_user, null)
    }

    /**
     * Fills both fields with a fixed password. The experimental path calls attemptSignIn directly;
     * the classic path clicks signInButton, so its listener's connectivity check and trimming run.
     */
    override fun signInWithTestAccount(username: String) {
        userIdField.setText(username)
        passwordField.setText("abcd1234")
        if (ClientFlags.instance.get().experimentalSignIn) {
            attemptSignIn()
        } else {
            signInButton?.performClick()
        }
    }

    override fun openMvmSite() {
        WebViewActivity.openMvmSite(requireActivity())
    }

    override fun showIneligibleError() {
        showErrorDialog(R.string.signup_ineligible_error_title, R.string.signup_ineligible_error_message, null)
    }

    /**
     * Shared error path: it resolves the title for analytics, shows a dialog with an OK button,
     * then resets the in-progress state so the inputs work again.
     */
    fun showErrorMessage(title: Int, exceptionName: String?) {
        val errorTitle = getString(title)
        signInEvents.trackSignInError(exceptionName, errorTitle)
        createDialog().setTitle(title).setPositiveButton(R.string.ok).show()
        setSignInInProgress(false)
    }

    /**
     * Same as showErrorMessage but with a message body under the title.
     */
    fun showErrorDialog(titleResource: Int, messageResource: Int, exceptionName: String?) {
        val errorTitle = getString(titleResource)
        signInEvents.trackSignInError(exceptionName, errorTitle)
        createDialog().setTitle(titleResource).setMessage(messageResource).setPositiveButton(R.string.ok).show()
        setSignInInProgress(false)
    }

    override fun showTermsDialog() {
        navigateTo(termsOfUseAction)
    }

    /**
     * A null or empty value leaves the field untouched; otherwise the stored ID is formatted at
     * once, as on focus loss.
     */
    override fun fillStoredUserId(lastValidPhoneNumber: String?) {
        if (lastValidPhoneNumber != null && lastValidPhoneNumber.isNotEmpty()) {
            Log.d("filling phonenumber from stored")
            userIdField.setText(lastValidPhoneNumber)
            formatUserId()
        }
    }

    override fun navigateToSignUp(isVisible: Boolean) {
        navigateTo(SignUpAction(isVisible))
    }

    override fun navigateToExperimentalSignUp(isEnabled: Boolean) {
        navigateTo(ExperimentalSignUpAction(isEnabled))
    }

    override fun navigateToDiagnostics() {
        navigateTo(diagnosticsAction)
    }

    /**
     * Resets progress first. The request code sends OK to presenter.onSignUpMyVerizonClicked
     * through onPositiveButtonClicked; onNegativeButtonClicked has no branch for this code.
     */
    override fun showSupportLink() {
        setSignInInProgress(false)
        createDialog().setTitle(getString(R.string.sign_in_signup_myverizon))
                .setPositiveButton(R.string.ok)
                .setNegativeButton(R.string.literal_later)
                .setRequestCode(REQUEST_SIGN_UP_MY_VERIZON)
                .show()
    }

    /**
     * Each call creates a new dialog and overwrites progressDialog; hideProgress dismisses only
     * the one stored last.
     */
    override fun showProgress() {
        val dialog = FullscreenProgressDialog(requireActivity(), R.color.background_dim, "", null)
        dialog.show()
        progressDialog = dialog
    }

    /**
     * Needs the password field's window token; ContextCompat.getSystemService can return null, in
     * which case nothing happens.
     */
    override fun hideKeyboard() {
        val inputManager = ContextCompat.getSystemService(requireActivity(), InputMethodManager::class.java)
        inputManager?.hideSoftInputFromWindow(passwordField.windowToken, 0)
    }

    /**
     * Tagged "401" for analytics; the message is formatted with the username.
     */
    override fun showAccountSuspended(username: String) {
        val errorTitle = getString(R.string.signin_suspended_title)
        signInEvents.trackSignInError("401", errorTitle)
        createDialog().
                setTitle(R.string.signin_suspended_title).
                setMessage(formatString(R.string.signin_suspended_subtitle, username)).
                setPositiveButton(R.string.ok).show()
        setSignInInProgress(false)
    }

    override fun showMessage(messageId: Int?) {
        // A null id becomes an empty exception name; 42 becomes "42".
        val exceptionName = messageId?.toString().orEmpty()
        showErrorMessage(R.string.generic_exception, exceptionName)
    }

    /**
     * Not cancelable, so the user must answer. OK and Cancel come back under
     * REQUEST_REMEMBER_PASSWORD as onRememberPasswordResult(true) and (false).
     */
    override fun showRememberPasswordWarning() {
        createDialog().setTitle(R.string.sign_in_remember_password)
                .setMessage(requireActivity().resources.getString(R.string.sign_in_remember_password_warning))
                .setPositiveButton(R.string.ok).setNegativeButton(R.string.cancel).setCancelable(false).setRequestCode(REQUEST_REMEMBER_PASSWORD)
                .show()
    }

    override fun showNoNetworkError() {
        showErrorDialog(R.string.sign_in_no_network_connection_title,
                R.string.sign_in_no_network_connection_message, null)
    }

    /**
     * Formats the raw text with mode 2. If the other FormatUtil accepts the result as a phone
     * number, the code formats it again and writes it back; otherwise the raw text is written back
     * with everything outside letters, digits, @, _, - and . removed.
     */
    override fun formatUserId() {
        val phoneString = userIdField.text.toString()
        var formattedPhoneString = FormatUtil.formatPhoneNumber(phoneString, 2)
        if (com.fenlazo.util.android.FormatUtil.isValidPhoneNumber(formattedPhoneString)) {
            formattedPhoneString = FormatUtil.formatPhoneNumber(formattedPhoneString, 2)
            userIdField.setText(formattedPhoneString)
        } else {
            val filteredPhoneString = phoneString.replace("[^a-zA-Z0-9@_\\-\\.]".toRegex(), "")
            userIdField.setText(filteredPhoneString)
        }
    }

    /**
     * The layout chosen here must match the branch onViewCreated takes, since each branch looks up
     * views only that layout has.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        return if (ClientFlags.instance.get().experimentalSignIn) {
            inflater.inflate(R.layout.screen_sign_in_experimental, container, false)
        } else {
            inflater.inflate(R.layout.screen_sign_in, container, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        headerTitle = view.findViewById(R.id.vci_header_title_text)
        scrollView = view.findViewById(R.id.scroll_container)
        logoView = view.findViewById(R.id.logo_view)
        forgotPassword = view.findViewById(R.id.forgot_password)

        userIdField = view.findViewById(R.id.user_id_field)
        passwordField = view.findViewById(R.id.password_field)

        if (ClientFlags.instance.get().experimentalSignIn) {
            // Both layouts use the id stay_signed_in_checkbox, but here it is a CheckBoxRow and in
            // the classic layout a CheckBox.
            staySignedInRow = view.findViewById<CheckBoxRow>(R.id.stay_signed_in_checkbox)
            staySignedInRow?.setOnCheckedChangeListener { _, checked ->
                presenter.onStaySignedInChanged(checked)
            }

            anchoredButtons = view.findViewById<AnchoredButton>(R.id.sign_in_anchored_buttons)
            anchoredButtons?.setPrimaryButtonOnClickListener(View.OnClickListener { attemptSignIn() })
            anchoredButtons?.setSecondaryTextButtonOnClickListener(View.OnClickListener {
                presenter.onSignUpClicked()
                WebViewActivity.openRegistrationWithPhone(requireActivity())
            })

            // The keyboard's submit action on the password field is aimed at the primary button
            // inside the anchored buttons.
            passwordField.setOnEditorActionListener(EditorSubmitListener(anchoredButtons?.findViewById<View>(R.id.anchb_primary_button)))
        } else {
            staySignedInCheckbox = view.findViewById(R.id.stay_signed_in_checkbox)
            // Reads isChecked inside the click handler, so the presenter gets the state after the
            // toggle.
            staySignedInCheckbox?.setOnClickListener {
                presenter.onStaySignedInChanged(staySignedInCheckbox?.isChecked ?: false)
            }
            signInButton = view.findViewById(R.id.sign_in_button)
            signUpButton = view.findViewById(R.id.signup_signin_button)
            loadingBar = view.findViewById(R.id.sign_in_loading_bar)
            // Keeps the bar drawn above its siblings so it stays visible while setSignInInProgress
            // fades it in.
            loadingBar?.bringToFront()
            loadingBar?.interpolator = AccelerateDecelerateInterpolator()

            passwordField.setOnEditorActionListener(EditorSubmitListener(signInButton))
            // Same flow as attemptSignIn, but the stay-signed-in value comes from the classic
            // CheckBox.
            signInButton?.setOnClickListener {
                if (ConnectivityHelper.isConnected(applicationContext)) {
                    val presenter = this.presenter
                    val inputIdField = userIdField.text.toString().trim { it <= ' ' }
                    val inputPasswordField = passwordField.text.toString().trim { it <= ' ' }
                    presenter.signIn(inputIdField, inputPasswordField, staySignedInCheckbox?.isChecked ?: false)
                } else {
                    showNoNetworkError()
                }
            }
            signUpButton?.setOnClickListener {
                presenter.onSignUpClicked()
                WebViewActivity.openRegistrationWithPhone(requireActivity())
            }
        }
        // The maximum comes from the PASSWORD_LENGTH config key, or 20 if it is not set; the
        // filter cuts longer input. setFilters replaces any filters the field already had.
        val maxPasswordLength = Conf.getInt("PASSWORD_LENGTH", 20)
        val filter = InputFilter.LengthFilter(maxPasswordLength)
        passwordField.setFilters(arrayOf<InputFilter>(filter))

        setupFields()
        // Puts the cursor after any prefilled text.
        userIdField.setSelection(userIdField.getText().length)
        scrollView.addOnLayoutChangeListener(layoutChangeListener)

        forgotPassword.setOnClickListener {
            presenter.onForgotPasswordClicked()
            WebViewActivity.openPasswordReset(requireActivity())
        }

        // Formatting runs only when focus leaves the field, not while typing.
        userIdField.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                formatUserId()
            }
        }
    }

    fun setupFields() {
    }

    /**
     * Codes not matched here go to the base controller.
     */
    override fun onPositiveButtonClicked(requestCode: Int) {
        if (requestCode == REQUEST_SIGN_UP_MY_VERIZON) {
            presenter.onSignUpMyVerizonClicked()
        } else if (requestCode == REQUEST_REMEMBER_PASSWORD) {
            presenter.onRememberPasswordResult(true)
        } else {
            super.onPositiveButtonClicked(requestCode)
        }
    }

    /**
     * Subscribes on every attach and ties the subscription to the lifecycle, so the logo's
     * secret-click listener is disposed with it.
     */
    override fun onAttach(view: View) {
        super.onAttach(view)
        SecretClickCounter.startListening(logoView).subscribe { presenter.onSecretMenuTriggered() }.disposeWithLifecycle()
    }

    /**
     * Called by the base controller; the presenter comes from the same injector that filled the
     * fields.
     */
    override fun createPresenterInstance(): SignInContract.Presenter {
        return injector.getPresenter()
    }

    /**
     * Does nothing once the controller has no activity. It lists AccountType names in declaration
     * order, so a tapped index maps straight back in TestAccountClickListener.
     */
    private fun showGenerateTestAccountDialog() {
        activity?.let { activity ->
            val builder = AlertDialog.Builder(activity)

            builder.setTitle("What kind of account do you want to generate?")

            val accountTypes = AccountType.values()
                    .map { it.name }
                    .toTypedArray()

            builder.setItems(accountTypes, TestAccountClickListener(this))
                    .setNegativeButton("cancel", null)
                    .setCancelable(false)
                    .create()
                    .show()
        }
    }

    /**
     * onTouch returns true for every event, so the touched view receives no other touch handling;
     * only a double tap acts.
     */
    class TestAccountTouchListener(private val signInView: SignInView) : View.OnTouchListener {

        val gestureDetector: GestureDetector = GestureDetector(signInView.activity, object : GestureDetector.SimpleOnGestureListener() {
            override fun onDoubleTap(e: MotionEvent): Boolean {
                Log.i("triggering test account menu")
                signInView.showGenerateTestAccountDialog()
                return true
            }
        })

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            gestureDetector.onTouchEvent(event)
            return true
        }
    }

    /**
     * i is the tapped row's position, which indexes AccountType.values() in the order the dialog
     * listed them.
     */
    class TestAccountClickListener(private val signInView: SignInView) : DialogInterface.OnClickListener {
        override fun onClick(dialogInterface: DialogInterface, i: Int) {
            signInView.presenter.onAccountTypeSelected(AccountType.values()[i])
        }
    }

    /**
     * The two request codes must stay distinct, because the button callbacks tell the dialogs
     * apart only by these values.
     */
    companion object {
        private const val SIGN_IN_PROGRESS = "SIGN_IN_PROGRESS"
        private const val REQUEST_SIGN_UP_MY_VERIZON = 1
        private const val REQUEST_REMEMBER_PASSWORD = 2
    }

}
