/*
 * Runs the screen where a parent sends a pairing invite by text message or email. The bundle
 * arguments are read into fields, and those fields configure a Dagger component that builds the
 * presenter. Button taps are forwarded to the presenter, which calls back through the contract
 * methods here to open the contact activity, launch the SMS or email app, show dialogs and
 * navigate. The contact activity's phone number comes back through onActivityResult and goes to
 * presenter.sendInvite as an SMS invite. Confirming or dismissing the success dialog both end in
 * presenter.onNextClicked.
 */
package com.fenlazo.cni.contentfiltering.screens.onboarding.invite

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.fenlazo.android_location.notNullExtra
import com.fenlazo.cni.contentfiltering.screens.navigation.OnboardInviteAction
import com.fenlazo.cni.contentfiltering.screens.navigation.OnboardPairInvitedAction
import com.fenlazo.cni.contentfiltering.screens.onboarding.contactselection.ContactPermissionActivity
import com.fenlazo.cni.dependencyinjection.DisplayNameModule
import com.fenlazo.cni.dependencyinjection.SourceModule
import com.fenlazo.cni.dependencyinjection.UserIdModule
import com.fenlazo.locator.LastAddedMemberInMemoryStorage
import com.fenlazo.locator.R
import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.locator.presentation.dashboard.navigation.DashboardAction
import com.fenlazo.ring.common.dagger.ActivityScope
import com.fenlazo.ring.common.locator.util.EmailUtil
import com.fenlazo.ring.common.locator.util.FinderPhoneNumberUtil
import com.fenlazo.ring.common.locator.util.SMSUtil
import com.fenlazo.ring.commons.base.BaseToolbarController
import com.fenlazo.ring.common.locator.util.BundleBuilder
import com.fenlazo.ring.commons.clientflags.ClientFlags
import com.fenlazo.ring.commons.ui.ScreenHeaderView

/**
 * View for inviting user through sms or email
 */
class OnboardingInviteView(args: Bundle) :
    BaseToolbarController<OnboardingInviteContract.View, OnboardingInviteContract.Presenter>(args),
    OnboardingInviteContract.View {

    val source = args.notNullExtra(EXTRA_SOURCE)
    val userId = args.notNullExtra(EXTRA_USER_ID)
    val displayName = args.notNullExtra(EXTRA_DISPLAY_NAME)
    /**
     * Bundle.getBoolean returns false when the key is absent, so a bundle without this flag
     * behaves as a complete pair.
     */
    val isIncomplete = args.getBoolean(EXTRA_PAIR_INCOMPLETE)
    /**
     * Reads the four fields above, so it must stay below them: Kotlin runs property initializers
     * in declaration order.
     */
    private val injector: Injector = DaggerOnboardingInviteView_Injector.Builder()
            .setSdkProvisions(SdkProvisions.get())
            .setSourceModule(SourceModule(source))
            .setUserIdModule(UserIdModule(userId))
            .setDisplayNameModule(DisplayNameModule(displayName))
            .setIncompleteModule(OnboardingInviteContract.IncompleteModule(isIncomplete))
            .build()

    /**
     * Builds the argument bundle for callers that have only the three strings, and always marks
     * the pair as not incomplete.
     */
    constructor(source: String, userId: String, displayName: String) : this(
            BundleBuilder()
                    .putString(EXTRA_SOURCE, source)
                    .putString(EXTRA_USER_ID, userId)
                    .putString(EXTRA_DISPLAY_NAME, displayName)
                    .putBoolean(EXTRA_PAIR_INCOMPLETE, false)
                    .build()
    )

    companion object {
        const val EXTRA_SOURCE = "SOURCE"
        const val EXTRA_USER_ID = "USER_ID"
        const val EXTRA_DISPLAY_NAME = "DISPLAY_NAME"
        const val EXTRA_PAIR_INCOMPLETE = "PAIR_IS_INCOMPLETE"

        // Request code for the success dialog, matched in onDialogResult and onDialogDismissed.
        const val TOAST_SUCCESS_TAG = 100

        // Request code for the contact activity, matched in onActivityResult.
        const val REQUEST_CODE_CONTACT = 28
    }

    override fun createPresenterInstance() = injector.providePresenter()

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View =
        inflater.inflate(R.layout.screen_onboarding_send_invite, container, false)

    override fun onViewCreated(view: View, savedViewState: Bundle?) {
        super.onViewCreated(view, savedViewState)

        // The phone button calls presenter.onResume and the email button calls onInviteClicked, so
        // the presenter decides what each tap leads to.
        view.findViewById<Button>(R.id.pair_phone_button).setOnClickListener { _ ->
            presenter.onResume()
        }

        view.findViewById<Button>(R.id.pair_email_button).setOnClickListener { _ ->
            presenter.onInviteClicked()
        }

    }

    override fun shouldShowDivider() = false

    /**
     * Starts ContactPermissionActivity for a result, using the given source and this screen's
     * userId; the result arrives in onActivityResult under REQUEST_CODE_CONTACT.
     */
    override fun showMessage(source: String?) =
        startActivityForResult(ContactPermissionActivity.createIntent(activity, source, userId), REQUEST_CODE_CONTACT)

    override fun showInvite(inviteBy: OnboardingInviteContract.InviteType, recipient: String, content: String) {
        when (inviteBy) {
            OnboardingInviteContract.InviteType.SMS -> SMSUtil.sendSms(requireActivity(), recipient, content)
            OnboardingInviteContract.InviteType.EMAIL -> {

                // With the flag set, the email gets a subject and the content is formatted into
                // the body string; otherwise the subject is null and the body is the raw content.
                val (subject, body) = if (ClientFlags.get().SHOULD_WRAP_INVITATION_EMAIL_TEXT) {
                    Pair(getString(R.string.cf_pair_device_invitation_email_subject), formatString(R.string.cf_pair_device_invitation_email_body, content))
                } else Pair(null, content)

                // The recipient argument is null here, while the SMS branch passes the recipient.
                EmailUtil.sendEmail(requireActivity(), null, subject, body)
            }
        }
    }

    override fun setChildName(childName: String) {
        // The header is updated only while an activity is attached.
        if (activity != null) {
            viewOrThrow.findViewById<ScreenHeaderView>(R.id.header_view).title = formatString(R.string.cf_pair_device_title, childName)
            viewOrThrow.findViewById<ScreenHeaderView>(R.id.header_view).subtitle = formatString(R.string.cf_pair_device_subtitle, childName)
        }
    }

    /**
     * Stores userId in the in-memory last-added-member storage before either navigation, so both
     * paths see it.
     */
    override fun showInviteStatus(source: String, userId: String, displayName: String, isPairingInvited: Boolean) {
        LastAddedMemberInMemoryStorage.setUserId(userId)

        if (isPairingInvited) {
            navigate(OnboardPairInvitedAction(source, userId, displayName), OnboardInviteAction::class.java)
        } else {
            navigate(DashboardAction())
        }
    }

    override fun showError(throwable: Throwable) = showToast(getString(R.string.generic_exception))

    /**
     * Shows the text-sent confirmation tagged TOAST_SUCCESS_TAG; because it is cancelable, a back
     * press goes through onDialogDismissed.
     */
    override fun showLoading() {
         dialogBuilder()
            .setTitle(R.string.text_was_send)
            .setMessage(formatString(R.string.text_was_send_message, displayName))
            .setCancelable(true)
            .setPositiveButton(R.string.literal_ok)
            .setRequestCode(TOAST_SUCCESS_TAG).show()
    }

    /**
     * Shows the too-many-requests error dialog.
     */
    override fun hideLoading() {
         showErrorDialog(R.string.too_many_requests_error_title, R.string.too_many_requests_error_subtitle)
    }

    /**
     * Confirming and dismissing the success dialog both call onNextClicked, so cancelling still
     * moves forward; other tags go to the base class.
     */
    override fun onDialogResult(tag: Int) = if (TOAST_SUCCESS_TAG == tag) {
        presenter.onNextClicked()
    } else super.onDialogResult(tag)

    override fun onDialogDismissed(tag: Int) = if (TOAST_SUCCESS_TAG == tag) {
        presenter.onNextClicked()
    } else super.onDialogDismissed(tag)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled or failed results are ignored, and so no invite is sent.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // The phone number extra is normalized before being sent as an SMS invite.
            REQUEST_CODE_CONTACT -> presenter.sendInvite(
                    FinderPhoneNumberUtil.normalize(data?.getStringExtra("EXTRA_PAIRING_PHONE_NUMBER")),
                    OnboardingInviteContract.InviteType.SMS
            )
        }
    }

    /**
     * Dagger generates DaggerOnboardingInviteView_Injector from this interface; the builder above
     * supplies its modules and provisions.
     */
    @ActivityScope
    interface Injector {
        fun providePresenter(): OnboardingInvitePresenter
    }
}
