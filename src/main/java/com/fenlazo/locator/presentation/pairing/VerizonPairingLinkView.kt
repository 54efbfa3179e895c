/*
 * Runs a pairing-link screen as a Conductor controller whose presenter decides what to show and
 * calls back into it. The constructor arguments travel in the args bundle, and the presenter is
 * built from the user id, source and resend flag. Dialogs go through showDialog, which keeps one
 * tracked dialog in dialogFragment. Their button clicks come back through request codes and are
 * routed to the presenter. Invitation and repair links are sent by SMS, and the presenter is then
 * notified. Only the current dialog's tag is saved, and the fragment is looked up again by that
 * tag on restore.
 */
package com.fenlazo.locator.presentation.pairing

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf

import com.fenlazo.android_location.WhereUtil
import com.fenlazo.cni.contentfiltering.AppControlsActivity
import com.fenlazo.cni.contentfiltering.screens.navigation.OnboardPairAlmostDoneAction
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.BaseViewController
import com.fenlazo.ring.commons.base.util.IntentUtils
import com.fenlazo.ring.commons.ui.DialogListener
import com.fenlazo.ring.commons.ui.cni.CustomProgressDialog

import androidx.fragment.app.DialogFragment
import com.avast.android.ui.dialogs.BaseDialogBuilder
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler

import java.util.concurrent.TimeUnit

class VerizonPairingLinkView(bundle: Bundle) : BaseViewController<VerizonPairingLinkContract.View, VerizonPairingLinkContract.Presenter>(bundle),
        VerizonPairingLinkContract.View {

    /**
     * Packs the four values into the bundle under the companion keys, so the Bundle constructor
     * can rebuild the same screen when Conductor recreates it.
     */
    constructor(source: String,
                userId: String,
                displayName: String,
                isResend: Boolean) : this(bundleOf(Pair(SOURCE, source), Pair(USER_ID, userId), Pair(DISPLAY_NAME, displayName), Pair(IS_RESEND, isResend)))

    companion object {
        private const val SOURCE = "SOURCE"
        private const val USER_ID = "USER_ID"
        private const val IS_RESEND = "IS_RESEND"
        private const val DISPLAY_NAME = "DISPLAY_NAME"
        private const val INVITATION_DIALOG_TAG = "invitation_dialog_tag"
        private const val TEXT_SENT_DIALOG_TAG = "text_sent_dialog_tag"
        // Request codes tell the button callbacks which dialog a click came from: 1 is the
        // invitation dialog and 2 is the text-sent dialog.
        private const val DIALOG_INVITATION_CODE = 1
        private const val DIALOG_TEXT_SENT_CODE = 2
    }

    /**
     * Read once when the controller is built, then used in dialog texts and in the navigation
     * action.
     */
    private val displayName: String = WhereUtil.getStringArg(args, DISPLAY_NAME)
    private var progressDialog: CustomProgressDialog? = null
    /**
     * The dialog most recently shown through showDialog; showDialog compares its tag to decide
     * whether to replace it.
     */
    private var dialogFragment : DialogFragment? = null

    override fun createPresenterInstance(): VerizonPairingLinkPresenter {
        return VerizonPairingLinkContract.Injector.create(WhereUtil.getStringArg(args, USER_ID), WhereUtil.getStringArg(args, SOURCE), args.getBoolean(IS_RESEND)).createPresenter()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Only the tag is stored, because the fragment itself is found again in
        // onRestoreInstanceState.
        outState.putString("current_dialog_tag", dialogFragment?.tag)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // Stays null if the activity is not a DialogListener.DelegateActivity or no fragment
        // carries the saved tag.
        dialogFragment = (activity as? DialogListener.DelegateActivity)
                ?.dialogSupportFragmentManager
                ?.fragments
                ?.firstOrNull { it.tag == savedInstanceState.getString("current_dialog_tag") } as? DialogFragment
    }

    override fun disableRefreshOnForeground() {
        Log.d("disable AppControlsActivity RefreshOnForeground")
        (activity as? AppControlsActivity)?.setRefreshOnForeground(false)
    }

    override fun createView(inflater : LayoutInflater, container : ViewGroup) : View {
        return inflater.inflate(com.fenlazo.locator.verizon_common.R.layout.view_parent_pairing_link_dialog_holder, container, false)
    }

    override fun showSendingProgress() {
        // Without an attached activity no progress dialog is created.
        activity?.let {
            progressDialog = CustomProgressDialog(it, com.fenlazo.locator.verizon_common.R.string.sending_text)
            progressDialog?.show()
        }
    }

    override fun hideSendingProgress() {
        // Clearing the reference makes a second hide call do nothing.
        progressDialog?.dismiss()
        progressDialog = null
    }

    /**
     * The message resource gets inviteLink as its format argument; the presenter hears about the
     * share only when an activity existed to send the SMS from.
     */
    private fun shareInvitation(message: Int, inviteLink: String) {
        val subject = getString(com.fenlazo.locator.verizon_common.R.string.invitation_subject)
        val body = getString(message, inviteLink)
        activity?.let {
            IntentUtils.sendSms(it, subject, body)
            presenter.onInvitationShared()
        }
    }

    /**
     * Does nothing if a dialog with the same tag is already tracked. For example, if the
     * invitation dialog is tracked and the text-sent dialog is requested, the old one is dismissed
     * and the new one is shown 333 ms later on the UI scheduler. That delayed task is registered
     * through addDisposable.
     */
    private fun showDialog(dialog: BaseDialogBuilder, tag: String) {
        if (dialogFragment?.tag != tag) {
            if (dialogFragment != null) {
                Log.i("Old Dialog Tag - $tag")
                dismissCurrentDialog()
                // Show the new dialog only after the previous one had time to be dismissed
                addDisposable(Rx2Schedulers.ui().scheduleDirect({ dialogFragment = dialog.show() }, 333, TimeUnit.MILLISECONDS))
            }
            else {
                dialogFragment = dialog.show()
            }
        }
    }

    override fun showInvitationMessage(inviteLink: String) {
        shareInvitation(com.fenlazo.locator.verizon_common.R.string.sms_invitation_message, inviteLink)
    }

    override fun showTextSentDialog() {
        // No dialog is built while the controller is being torn down.
        if (isBeingDestroyed) {
            return
        }

        // Cancelable, with one button whose request code 2 leads to presenter.onTextSentConfirmed.
        val dialog = makeDialog()
                .withTag(TEXT_SENT_DIALOG_TAG)
                .setTitle(com.fenlazo.locator.verizon_common.R.string.text_was_send)
                .setMessage(getString(com.fenlazo.locator.verizon_common.R.string.text_was_send_message, displayName) as CharSequence)
                .setCancelable(true)
                .setPositiveButton(com.fenlazo.locator.verizon_common.R.string.literal_got_it)
                .setRequestCode(DIALOG_TEXT_SENT_CODE)

        showDialog(dialog, TEXT_SENT_DIALOG_TAG)
    }

    override fun showInvitationDialog() {
        if (isBeingDestroyed) {
            return
        }

        // Not cancelable, so only its buttons close it: positive calls onUpdateLinkClicked,
        // negative declines and leaves the screen.
        val dialog = makeDialog()
                .withTag(INVITATION_DIALOG_TAG)
                .setTitle(getString(com.fenlazo.locator.verizon_common.R.string.cf_send_invitation_dialog_title, displayName))
                .setMessage(getString(com.fenlazo.locator.verizon_common.R.string.cf_send_invitation_dialog_content, displayName) as CharSequence)
                .setCancelable(false)
                .setPositiveButton(com.fenlazo.locator.verizon_common.R.string.text_update_link)
                .setNegativeButton(com.fenlazo.locator.verizon_common.R.string.cancel)
                .setRequestCode(DIALOG_INVITATION_CODE)

        showDialog(dialog, INVITATION_DIALOG_TAG)
    }

    override fun showRepairMessage(inviteLink: String) {
        shareInvitation(com.fenlazo.locator.verizon_common.R.string.sms_repair_message, inviteLink)
    }

    /**
     * The positive buttons: request codes route to the dialog that raised the click. Unknown codes fall through to the
     * base handling.
     */
    override fun onDialogResult(rc: Int) {
        when (rc) {
            DIALOG_INVITATION_CODE -> presenter.onUpdateLinkClicked()
            DIALOG_TEXT_SENT_CODE -> presenter.onTextSentConfirmed()
            else -> super.onDialogResult(rc)
        }
    }

    /**
     * The negative (cancel) button: only the invitation dialog reacts, declining and leaving the screen. Other codes are
     * ignored.
     */
    override fun onNegativeButtonClicked(rc: Int) {
        when (rc) {
            DIALOG_INVITATION_CODE -> {
                presenter.onInvitationDeclined()
                // closeScreen dismisses the visible dialog before leaving.
                closeScreen()
            }
        }
    }

    override fun showFatalError() {
        // Shown directly rather than through showDialog, so it has no tag or request code and is
        // not tracked in dialogFragment.
        makeDialog()
                .setTitle(com.fenlazo.locator.verizon_common.R.string.error_title)
                .setMessage(com.fenlazo.locator.verizon_common.R.string.error_fatal_message)
                .setCancelable(true)
                .setPositiveButton(com.fenlazo.locator.verizon_common.R.string.ok)
                .show()
    }

    override fun onActivityResumed(activity: Activity) {
        // The presenter is notified on every activity resume.
        presenter.onViewResumed()
    }

    private fun dismissCurrentDialog() {
        Log.i("Dismissing current dialog")
        // Only a visible dialog is dismissed, and the reference is kept.
        dialogFragment?.takeIf { it.isVisible }?.dismiss()
    }

    override fun closeScreen() {
        Log.i("NavigateBack Called")
        dismissCurrentDialog()
        // The tracked dialog is dismissed before the base handling leaves the screen.
        super.closeScreen()
    }

    override fun finish() {
        Log.i("Calling finish")
        dismissCurrentDialog()
        // Removes every VerizonPairingLinkView from the backstack, not just the top one, keeps the
        // other controllers in order and uses a fade transition.
        router.setBackstack(router.backstack.filterNot { it.controller() is VerizonPairingLinkView }, FadeChangeHandler())
    }

    override fun navigateToOnboardPairAlmostDone(source: String, userId: String) {
        // Adds the displayName from the args to the source and userId supplied by the presenter.
        navigate(OnboardPairAlmostDoneAction(source, userId, displayName))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        Log.e("Created Menu options for dialog")
        super.onCreateOptionsMenu(menu, inflater)
    }
}
