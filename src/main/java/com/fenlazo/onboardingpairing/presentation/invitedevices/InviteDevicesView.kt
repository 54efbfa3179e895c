/*
 * Drives the device-invite screen: the presenter from InviteDevicesContract.Injector decides what
 * to show, and this controller redraws the step title, list header, adapter rows and button labels
 * for each state. onViewCreated wires both buttons to the presenter and creates the list adapter,
 * so every show method must run after it. The presenter reports sending progress through showRetry
 * and showEmpty, which share one progress dialog. Results from the send-later dialog go back to
 * the presenter, and the screen is left through navigation actions chosen by the onboarding flag
 * stored in the bundle.
 */
package com.fenlazo.onboardingpairing.presentation.invitedevices

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fenlazo.android_location.onClick
import com.fenlazo.android_location.visibleOrGone
import com.fenlazo.locator.bizlogic.onboardingwizard.InviteDevicesIncompleteAction
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingInviteDevicesFinishAction
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingInviteDevicesIncompleteAction
import com.fenlazo.locator.presentation.invitedevices.onboardingpairing.R
import com.fenlazo.ring.common.locator.util.BundleBuilder
import com.fenlazo.ring.commons.base.BaseToolbarController
import com.fenlazo.ring.commons.base.util.IntentUtils
import com.fenlazo.ring.commons.ui.cni.CustomProgressDialog

class InviteDevicesView(bundle: Bundle? = null) : BaseToolbarController<InviteDevicesContract.View, InviteDevicesContract.Presenter>(bundle), InviteDevicesContract.View {

    /**
     * Read from the constructor bundle; a null bundle, or a bundle without the key, yields false.
     */
    val isOnboarding = bundle?.getBoolean(IS_ONBOARDING) ?: false
    lateinit var adapter: InviteDeviceListAdapter
    private var progressDialog: CustomProgressDialog? = null

    /**
     * Puts the flag into a bundle under IS_ONBOARDING so the primary constructor reads it back
     * through the same key.
     */
    constructor(isOnboarding: Boolean) : this(BundleBuilder().put(IS_ONBOARDING, isOnboarding).build())

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.connect_devices_layout, container, false)
    }

    override fun createPresenterInstance(): InviteDevicesContract.Presenter = InviteDevicesContract.Injector.from().providePresenter()

    override fun onViewCreated(view: View, savedViewState: Bundle?) {
        super.onViewCreated(view, savedViewState)

        // Set button click events.
        viewOrThrow.findViewById<Button>(R.id.send_invite_button).apply {
            // The handler stays presenter.onRefresh in every state, even when a show method
            // relabels this button as "got it" or "next".
            onClick { presenter.onRefresh() }
        }

        view.findViewById<Button>(R.id.send_later_button).apply {
            onClick { presenter.onSkip() }
        }

        // The adapter is lateinit, so any show method called before this line throws
        // UninitializedPropertyAccessException.
        adapter = InviteDeviceListAdapter()

        // Attach the device list adapter.
        view.findViewById<RecyclerView>(R.id.device_list_recycler_view).apply {
            // The qualified this is required because inside apply a bare adapter would name
            // RecyclerView.adapter itself.
            adapter = this@InviteDevicesView.adapter
        }
    }

    /**
     * true sets the screen title; false switches the nav icon to a close icon and clears both
     * titles. updateUpNavigation runs first in both cases.
     */
    fun updateToolbar(isOnboarding: Boolean){
        updateUpNavigation()
        if (isOnboarding) {
            setToolbarTitles(getString(R.string.connect_devices_title), null)
        } else {
            setActionBarIcon(R.drawable.ic_close)
            setToolbarTitles(null, null)
        }
    }

    /**
     * Shows the state where no devices are listed: the flag only picks the both-types or one-type
     * step text, the list gets an empty item list plus a subtitle, the main button becomes "got
     * it" and the send-later button is hidden.
     */
    override fun setLoading(showToolbar: Boolean) {
        updateToolbar(true)
        if (showToolbar) {
            viewOrThrow.findViewById<TextView>(R.id.step_title).setText(R.string.step_devices_overview_none_invited_both_types)
        } else {
            viewOrThrow.findViewById<TextView>(R.id.step_title).setText(R.string.step_devices_overview_none_invited_one_type)
        }

        val title = getString(R.string.devices_skipped_title)
        val subtitle = getString(R.string.devices_skipped_subtitle)
        // This three-argument overload carries a subtitle line under the empty list.
        adapter.updateItems(title, emptyList(), subtitle)

        viewOrThrow.findViewById<Button>(R.id.send_invite_button).apply {
            text = this@InviteDevicesView.resources?.getString(R.string.literal_got_it)
        }

        viewOrThrow.findViewById<Button>(R.id.send_later_button).apply {
            visibility = View.GONE
        }

        // Runs after updateToolbar, so the up arrow stays hidden whatever updateUpNavigation
        // enabled.
        actionBar?.setDisplayHomeAsUpEnabled(false)
    }

    /**
     * The toolbar always gets onboarding styling here; isOnboarding only selects the step text.
     */
    override fun showDevices(deviceList: List<InviteDevicesContract.DeviceViewModel>, isOnboarding: Boolean) {
        updateToolbar(true)
        if (isOnboarding) {
            viewOrThrow.findViewById<TextView>(R.id.step_title).setText(R.string.step_invite_phones_has_tablets)
        } else {
            viewOrThrow.findViewById<TextView>(R.id.step_title).setText(R.string.step_invite_phones_has_no_tablets)
        }

        // The plural form follows the list size, e.g. 1 device selects the "one" form and 3 the
        // "other" form; with no attached resources the header is null.
        val title = resources?.getQuantityString(R.plurals.invite_devices_header, deviceList.size)
        adapter.updateItems(title, deviceList)

        viewOrThrow.findViewById<TextView>(R.id.send_invite_description).apply {
            visibleOrGone(false)
        }

        viewOrThrow.findViewById<Button>(R.id.send_invite_button).apply {
            // Uses the same size-driven plural form as the header, so both always agree on count.
            text = this@InviteDevicesView.resources?.getQuantityString(R.plurals.invite_devices_button, deviceList.size)
        }
    }

    /**
     * Same layout as showDevices, but wasSkipped chooses between two header plurals and the button
     * gets a fixed label.
     */
    override fun showDevicesWithFlag(deviceList: List<InviteDevicesContract.DeviceViewModel>, isOnboarding: Boolean, wasSkipped: Boolean) {
        updateToolbar(true)
        if (isOnboarding) {
            viewOrThrow.findViewById<TextView>(R.id.step_title).setText(R.string.step_tablet_overview_has_phones)
        } else {
            viewOrThrow.findViewById<TextView>(R.id.step_title).setText(R.string.step_tablet_overview_has_no_phones)
        }

        var title : String? = null
        if (wasSkipped) {
            title = resources?.getQuantityString(R.plurals.text_sent_tablet_overview_header, deviceList.size)
        } else {
            title = resources?.getQuantityString(R.plurals.tablet_overview_header, deviceList.size)
        }
        adapter.updateItems(title, deviceList)

        viewOrThrow.findViewById<TextView>(R.id.send_invite_description).apply {
            visibleOrGone(false)
        }

        viewOrThrow.findViewById<Button>(R.id.send_invite_button).apply {
            setText(R.string.tablet_overview_button)
        }
    }

    /**
     * The both-types step text needs anyPhoneInvited and isOnboarding together; for example
     * isOnboarding false with anyPhoneInvited true still shows the one-type text.
     */
    override fun showDevicesWithFlags(deviceList: List<InviteDevicesContract.DeviceViewModel>, isOnboarding: Boolean, anyPhoneInvited: Boolean, allPhonesInvited: Boolean) {
        updateToolbar(true)
        if (anyPhoneInvited && isOnboarding) {
            viewOrThrow.findViewById<TextView>(R.id.step_title).setText(R.string.step_devices_overview_both_types)
        }else {
            viewOrThrow.findViewById<TextView>(R.id.step_title).setText(R.string.step_devices_overview_one_type)
        }
        // Makes the step row visible again, since showDeviceList hides it.
        viewOrThrow.findViewById<LinearLayout>(R.id.step_layout).setVisibility(View.VISIBLE)

        // In onboarding the header is a fixed string chosen by allPhonesInvited; otherwise it is a
        // plural keyed on the list size.
        var title : String? = ""
        if (isOnboarding) {
            if (allPhonesInvited) {
                title = getString(R.string.devices_overview_header_all_invited)
            } else {
                title = getString(R.string.devices_overview_header_not_invited)
            }
        } else {
            title = resources?.getQuantityString(R.plurals.text_sent_header, deviceList.size)
        }

        adapter.updateItems(title, deviceList)

        viewOrThrow.findViewById<TextView>(R.id.send_invite_description).apply {
            visibleOrGone(false)
        }

        viewOrThrow.findViewById<Button>(R.id.send_invite_button).apply {
            text = this@InviteDevicesView.resources?.getString(R.string.literal_next)
        }

        viewOrThrow.findViewById<Button>(R.id.send_later_button).apply {
            visibility = View.GONE
        }

        // Replaces only the bottom padding with the bottom_button_margin size, keeping the other
        // three sides; without resources the bottom padding becomes 0.
        viewOrThrow.findViewById<RecyclerView>(R.id.device_list_recycler_view)?.apply {
            setPadding(viewOrThrow.findViewById<RecyclerView>(R.id.device_list_recycler_view).paddingLeft,
                    viewOrThrow.findViewById<RecyclerView>(R.id.device_list_recycler_view).paddingTop,
                    viewOrThrow.findViewById<RecyclerView>(R.id.device_list_recycler_view).paddingRight,
                    this@InviteDevicesView.resources?.getDimensionPixelSize(R.dimen.bottom_button_margin) ?: 0)
        }
    }

    override fun showContent() {
        // Leaves the screen through the finish action.
        navigate(OnboardingInviteDevicesFinishAction())
    }

    /**
     * Shows a blocking "sending invites" progress dialog; showEmpty is its counterpart.
     */
    override fun showRetry() {
        // If the dialog is already showing, there is no reason to show it again.
        if (progressDialog?.isShowing() ?: false) return

        // With no attached activity this stays null and nothing is shown.
        progressDialog = activity?.let { activity ->
            CustomProgressDialog(activity, R.string.sending_invites)
        }

        progressDialog?.show()
    }

    override fun showEmpty() {
        // Clearing the reference lets the next showRetry build a fresh dialog instead of seeing
        // the dismissed one.
        progressDialog?.dismiss()
        progressDialog = null
    }

    override fun getTitle(): String {
        return getString(R.string.connect_devices_title)
    }

    /**
     * Shows a dialog asking whether to send the remaining invites later.
     */
    override fun showCount(listSize: Int) {
        // Both texts are pluralised on listSize and fall back to an empty string when resources
        // are unavailable.
        val title = resources?.getQuantityString(R.plurals.send_invite_later_title, listSize) ?: ""
        val message = resources?.getQuantityString(R.plurals.send_invite_later_message, listSize) ?: ""

        // The request code lets onDialogResult recognise this dialog; it cannot be cancelled, so
        // the user has to press one of the two buttons.
        dialogBuilder()
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.invite_later_dialog_positive_button)
            .setNegativeButton(R.string.invite_later_dialog_negative_button)
            .setRequestCode(DIALOG_INVITE_NOT_SENT_DIALOG_TAG)
            .setCancelable(false)
            .show()
    }

    /**
     * Shows a dialog telling the user that pairing is complete.
     */
    fun showPairingComplete(displayName: String) {
        // The display name is formatted into both title and message.
        dialogBuilder().setTitle(formatString(R.string.pairing_complete_title, displayName))
            .setMessage(formatString(R.string.pairing_complete_message, displayName))
            .setPositiveButton(R.string.literal_got_it)
            .show()
    }

    /**
     * Leaves the screen with the users that were invited.
     */
    override fun showInvitedUsers(invitedUsers: List<String>, anyExistingUsers: Boolean) {
        // The onboarding flag from the bundle, not a parameter, picks which incomplete action
        // carries the invited users onward.
        if (isOnboarding) {
            navigate(OnboardingInviteDevicesIncompleteAction(invitedUsers, anyExistingUsers))
        } else {
            navigate(InviteDevicesIncompleteAction(invitedUsers, anyExistingUsers))
        }
    }

    override fun showDeviceList(deviceList: List<InviteDevicesContract.DeviceViewModel>) {
        // false gives this state the close icon and blank titles.
        updateToolbar(false)
        // The header is formatted with the first device's user display name, so the list must hold
        // at least one device or get(0) throws.
        val title = resources?.getQuantityString(R.plurals.invite_tablet_header, deviceList.size)?.let {
            String.format(it, deviceList.get(0).user.displayName);
        }

        adapter.updateItems(title, deviceList)

        viewOrThrow.findViewById<TextView>(R.id.send_invite_description).apply {
            visibleOrGone(true)
        }

        viewOrThrow.findViewById<Button>(R.id.send_invite_button).apply {
            // Always the singular button form, regardless of list size.
            text = this@InviteDevicesView.resources?.getQuantityString(R.plurals.invite_devices_button, 1)
        }

        // Hidden here; showDevicesWithFlags is the method that shows it again.
        viewOrThrow.findViewById<LinearLayout>(R.id.step_layout).apply{
            visibility = View.GONE
        }
    }

    fun onSendInvitesConfirmed(which: Int) {
        // Only the send-later dialog code (1) asks the presenter to retry; any other value is
        // ignored.
        if (which == DIALOG_INVITE_NOT_SENT_DIALOG_TAG) {
            presenter.onRetry()
        }
    }

    override fun onDialogResult(which: Int) {
        // A result for the send-later dialog goes to presenter.onInviteClicked; every other code
        // falls through to the base controller.
        if (which == DIALOG_INVITE_NOT_SENT_DIALOG_TAG) {
            presenter.onInviteClicked()
        } else {
            super.onDialogResult(which)
        }
    }

    /**
     * Puts the invite link into the SMS text and opens an SMS activity with it; with no attached
     * activity nothing is sent.
     */
    override fun showHeader(parentName: String, inviteLink: String) {
        val subject = getString(R.string.invitation_subject)
        val inviteMessage = formatString(R.string.sms_invitation_message, inviteLink)

        // Start SMS activity with formatted message
        activity?.let {
            IntentUtils.sendSms(it, subject, inviteMessage)
        }
    }
}
