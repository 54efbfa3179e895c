/*
 * Hosts the rating-feedback screen as a toolbar controller that builds its own Dagger injector,
 * injects itself on construction and takes its presenter from that injector. onViewCreated wires
 * the privacy link, the send button, the text field and root taps. The presenter calls back to
 * render chips, toggle send and show or dismiss success feedback. The useSnackbarFeedback flag
 * picks a snackbar or a dialog for that feedback and sets the link color.
 */
package com.fenlazo.locator.presentation.avastratingfeedback

import android.app.Activity
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView

import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.locator.R
import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.locator.presentation.settings.navigation.SettingsWebViewAction
import com.fenlazo.ring.commons.base.BaseToolbarController
import com.fenlazo.ring.commons.clientflags.ClientFlags
import com.fenlazo.ring.commons.entities.feedback.FeedbackQuestion
import com.fenlazo.util.android.KeyboardUtil

import androidx.fragment.app.DialogFragment as b
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.rxkotlin.subscribeBy

class AvastRatingFeedbackView : BaseToolbarController<AvastRatingFeedbackContract.View, AvastRatingFeedbackContract.Presenter>(), AvastRatingFeedbackContract.View {

    override fun shouldShowDivider() = false

    /**
     * Built when the controller is created, so the init block can inject members before any view
     * exists.
     */
    private val injector: AvastRatingFeedbackContract.Injector = DaggerAvastRatingFeedbackContract_Injector.Builder()
        .sdkProvisions(SdkProvisions.get())
        .build()

    private var successDialog: b? = null
    private var snackbar: Snackbar? = null

    init {
        injector.injectMembers(this)
    }

    override fun getTitle() = getString(R.string.rating_feedback_title)

    override fun onViewCreated(view: View, savedViewState: Bundle?) {
        super.onViewCreated(view, savedViewState)

        val privacyNote = view.findViewById<TextView>(R.id.rating_feedback_privacy_note)
        val privacyNoteString = SpannableString(privacyNote.text)

        // The clickable link is added only when an activity is attached, but the note text and
        // movement method are set either way.
        activity?.let {
            WhereUtil.addClickableLink(
                privacyNoteString,
                it,
                it.getString(R.string.rating_feedback_privacy_note_underlined_link),
                getPrivacyNoteLinkColor(it),
                !ClientFlags.get().useSnackbarFeedback
            ) {
                openPrivacyPolicy()
            }
        }

        view.findViewById<TextView>(R.id.rating_feedback_privacy_note).text = privacyNoteString
        view.findViewById<TextView>(R.id.rating_feedback_privacy_note).movementMethod = LinkMovementMethod.getInstance()

        // Hides the keyboard before the presenter handles the send.
        WhereUtil.onClicked(view.findViewById<Button>(R.id.rating_feedback_send)) {
            KeyboardUtil.hideKeyboard(it)
            presenter.onSendClicked()
        }

        // Each edit forwards the full current text, which the presenter stores as the free-text
        // answer.
        WhereUtil.onTextChanged(view.findViewById<TextInputEditText>(R.id.rating_feedback_edit_text)) {
            presenter.onOtherAnswerChanged(it.toString())
        }

        // A tap anywhere on the root view scrolls the form to its bottom.
        addDisposable(RxView.clicks(view).subscribeBy(onNext = {
            view.findViewById<ScrollView>(R.id.rating_feedback_scroll_container).fullScroll(View.FOCUS_DOWN)
        }))
    }

    /**
     * Returns a color resource id. With the snackbar flag it is the resource behind the theme's
     * colorAccent attribute, resolved through references; otherwise it is a fixed body-text color.
     */
    private fun getPrivacyNoteLinkColor(it: Activity) = if (ClientFlags.get().useSnackbarFeedback) {
        val accentAttr = R.attr.colorAccent
        val value = TypedValue()
        val theme = it.theme
        theme?.resolveAttribute(accentAttr, value, true)

        value.resourceId
    } else {
        R.color.ui_text_body_2
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.screen_avast_rating_feedback, container, false)
    }

    override fun createPresenterInstance(): AvastRatingFeedbackContract.Presenter {
        return injector.getPresenter()
    }

    override fun showQuestions(questions: List<FeedbackQuestion>) {
        activity?.let {
            // Clears existing chips first, so repeated calls replace the list instead of appending
            // to it. Nothing is drawn while no activity is attached.
            viewOrThrow.findViewById<FlexboxLayout>(R.id.rating_feedback_container_chips).removeAllViews()
            questions.forEach { question ->
                viewOrThrow.findViewById<FlexboxLayout>(R.id.rating_feedback_container_chips).addView(
                    FeedbackQuestionChipView(it)
                        .apply {
                            setFeedbackQuestion(question)
                            setOnChipClickListener {
                                presenter.onChipClicked(it)
                            }
                        }
                )
            }
        }
    }

    override fun setSendEnabled(enabled: Boolean) {
        viewOrThrow.findViewById<Button>(R.id.rating_feedback_send).isEnabled = enabled
    }

    override fun closeScreen() {
        super.closeScreen()
    }

    companion object {
        private const val DIALOG_SUCCESS = 86
    }

    override fun dismissSuccessDialog() {
        // Reads the flag again, so it must match the value seen by showSuccessMessage for the
        // stored snackbar or dialog to be found. The reference is cleared after dismissing.
        if (ClientFlags.get().useSnackbarFeedback) {
            snackbar?.dismiss()
            snackbar = null
        } else {
            successDialog?.dismissAllowingStateLoss()
            successDialog = null
        }
    }

    /**
     * Supplies the content layout for the success dialog's request code and null for any other id.
     */
    fun onCreateDialogView(id: Int): View? {
        return when (id) {
            DIALOG_SUCCESS -> View.inflate(activity, R.layout.dialog_avast_rating_feedback_success, null)
            else -> null
        }
    }

    fun openPrivacyPolicy() {
        val url = getString(R.string.privacy_policy_url)
        val title = getString(R.string.settings_privacy_policy)
        navigate(SettingsWebViewAction(url, title))
    }

    override fun showSuccessMessage() {
        if (ClientFlags.get().useSnackbarFeedback) {
            // LENGTH_INDEFINITE keeps the snackbar up until dismissSuccessDialog runs after the
            // presenter's delay. The dialog path is not cancelable by the user, so it also stays
            // until dismissed.
            snackbar = makeSnackbar(viewOrThrow, getString(R.string.rating_feedback_success), BaseTransientBottomBar.LENGTH_INDEFINITE)
            snackbar?.show()
        } else {
            successDialog = createDialogBuilder()
                .setMessage(R.string.rating_feedback_success)
                .setRequestCode(DIALOG_SUCCESS)
                .setCancelable(false)
                .show()
        }
    }

    override fun showGenericError() {
        showMessageResource(R.string.generic_exception)
    }
}
