/*
 * Shows and manages one family member's companion device: the pairing state, tamper warnings,
 * unpairing and reconnect. It is built from a Bundle holding a source, user id and display name,
 * and the same three values feed a Dagger injector that supplies the presenter. The presenter
 * calls the View methods to fill the title, subtitle and two buttons for each state, to open
 * dialogs or to navigate away; button taps are sent back to presenter methods. Dialog results
 * return through onDialogButtonClicked and onDialogCancelled, matched by the DIALOG_ ids. At every
 * step the associationTentative client flag chooses between a layout built on ScreenHeaderView and
 * a classic layout with separate text views.
 */
package com.fenlazo.locator.presentation.settings.managefamily.companion

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.jakewharton.rxbinding3.view.clicks
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.cni.contentfiltering.AppControlsActivity
import com.fenlazo.cni.contentfiltering.screens.actionrequired.AppControlsActionRequiredView
import com.fenlazo.cni.contentfiltering.screens.navigation.OnboardPairAction
import com.fenlazo.cni.contentfiltering.screens.onboarding.invited.SettingsOnboardingPairInvitedView
import com.fenlazo.locator.R
import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.locator.events.Source
import com.fenlazo.ring.common.locator.util.SMSUtil
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.common.util.HtmlCompat
import com.fenlazo.ring.commons.base.BaseToolbarController
import com.fenlazo.ring.commons.base.moreinfo.MoreInfoView
import com.fenlazo.ring.commons.base.moreinfo.data.MoreInfoContent
import com.fenlazo.ring.commons.clientflags.ClientFlags
import com.fenlazo.ring.commons.ui.ScreenHeaderView
import com.fenlazo.ring.commons.ui.cni.CustomProgressDialog
import com.fenlazo.ring.gateway.model.Platform
import com.fenlazo.ring.navigator.Action

import androidx.fragment.app.DialogFragment

/**
 * Screen showing the pairing and tamper state of a family member's companion device.
 */
class ManageFamilyMemberCompanionView(bundle: Bundle) :
        BaseToolbarController<ManageFamilyMemberCompanionContract.View, ManageFamilyMemberCompanionContract.Presenter>(bundle),
        ManageFamilyMemberCompanionContract.View {

    /**
     * Packs the three strings under the keys below; the getters read them back from args, so the
     * Bundle is the only place they are stored.
     */
    constructor(source: String, userId: String, displayName: String) : this(Bundle().apply {
        putString(SOURCE_KEY, source)
        putString(USER_ID_KEY, userId)
        putString(DISPLAY_NAME_KEY, displayName)
    })

    companion object {

        const val SOURCE_KEY = "SOURCE"
        const val USER_ID_KEY = "USER_ID"
        const val DISPLAY_NAME_KEY = "DISPLAY_NAME"
        // Each id is passed to dialogId() and matched again in onDialogButtonClicked and
        // onDialogCancelled, so the values must stay distinct; DIALOG_OK_CLICK also selects the
        // custom layout in createDialogView.
        const val DIALOG_ID_REMOVE = 1
        const val DIALOG_ID_REMOVE_COMPANION = 2
        const val DIALOG_OK_CLICK = 3
        const val DIALOG_ID_SORRY_TAG = 4
        const val DIALOG_ID_SUCCESS_TAG = 5

        // Delay in milliseconds before showSuccess navigates on its own: 2000 ms, so the dialog
        // stays up for 2 seconds.
        const val PROGRESS_TIME = 2000L
    }

    /**
     * Bound in onViewCreated, but only one set is bound: screenHeader when the flag is on, and
     * titleText, detailText, codeText and moreInfoButton when it is off. Reading an unbound one
     * throws UninitializedPropertyAccessException. screen is assigned only in onViewReady.
     */
    lateinit var screenHeader: ScreenHeaderView
    lateinit var codeText: TextView
    lateinit var detailText: TextView
    lateinit var fixButton: Button
    lateinit var removeButton: Button
    lateinit var titleText: TextView
    lateinit var moreInfoButton: TextView
    lateinit var screen: View
    /**
     * Null until showDeactivationCode runs; showPlatform later puts it into the non-iOS failure
     * message.
     */
    private var deactivationCode: String? = null
    /**
     * Set by hideLoading and dismissed and cleared by showInstructions.
     */
    private var progressDialog: CustomProgressDialog? = null
    /**
     * Non-null while the delayed navigation from showSuccess is pending; it is cleared when that
     * navigation runs or when OK is tapped.
     */
    private var pendingRunnable: Runnable? = null
    private var textSentDialog: DialogFragment? = null
    /**
     * A Handler created with no arguments posts to the looper of the thread that built this
     * controller.
     */
    private var handler: Handler = Handler()

    /**
     * Each access reads args again instead of caching the value.
     */
    private val source: String
        get() = WhereUtil.getRequiredString(args, SOURCE_KEY)
    private val userId: String
        get() = WhereUtil.getRequiredString(args, USER_ID_KEY)
    private val displayName: String
        get() = WhereUtil.getRequiredString(args, DISPLAY_NAME_KEY)

    /**
     * Built while the object is constructed, so args must already hold all three keys; source,
     * userId and displayName go to withId, withMdn and withName.
     */
    private val injector: ManageFamilyMemberCompanionContract.Injector = DaggerManageFamilyMemberCompanionContract_Injector.builder()
            .withSdkProvisions(SdkProvisions.get())
            .withId(source)
            .withMdn(userId)
            .withName(displayName)
            .build()

    override fun showOnboardPair() {
        navigateTo(OnboardPairAction(source, userId, displayName, true))
    }

    /**
     * Renders the unpaired state. More info calls onEditClicked, the remove button is hidden, and
     * the fix button starts pairing.
     */
    @SuppressLint("StringFormatInvalid")
    override fun showEditDialog() {
        val titleText = getString(R.string.companion_not_paired_title, displayName)
        val detailText = resources?.getString(R.string.companion_not_paired_detail, displayName)
        val onClickListener = View.OnClickListener { presenter.onEditClicked() }
        setTitle(titleText)
        setSubtitle(detailText)
        setOnMoreInfoClickListener(onClickListener)

        // The code text is hidden only in the classic layout, because the experimental layout
        // never binds codeText.
        if (!ClientFlags.EXPERIMENTAL_NEW_DESIGN.get().associationTentative) {
            codeText.visibility = View.GONE
        }
        fixButton.text = resources?.getString(R.string.pair_phone)
        removeButton.visibility = View.GONE
        screen.announceForAccessibility(getString(R.string.content_desc_companion_unpaired_screen))

        // RxBinding's clicks() installs the view's click listener, so the most recent render
        // method decides which presenter call a tap reaches; disposeOnDetach ends the subscription
        // when the view detaches.
        fixButton.clicks().subscribe {
            presenter.onPairClicked()
        }.disposeOnDetach()
    }

    /**
     * Tapping OK calls presenter.onServiceToggled(true), and cancelling goes back (see the dialog
     * callbacks below).
     */
    override fun showPermissionPrompt() {
        makeDialog().title(getString(R.string.unpair_phone_success_dialog)).cancelable(true)
                .button(R.string.ok)
                .dialogId(DIALOG_ID_SUCCESS_TAG)
                .show()
    }

    /**
     * Only makes an accessibility announcement; screen must already be set by onViewReady.
     */
    override fun showLoading() {
        screen.announceForAccessibility(getString(R.string.content_desc_companion_screen))
    }

    /**
     * Creates and shows a "wait" progress dialog and keeps it so showInstructions can dismiss it;
     * nothing is shown when there is no activity.
     */
    override fun hideLoading() {
        activity?.let {
            progressDialog = CustomProgressDialog(it, R.string.wait).also { dialog ->
                dialog.create()
                dialog.show()
            }
        }
    }


    /**
     * VPN-tampered state. Reconnect passes (false, true); the map variant passes (true, true) and
     * showFinished passes (true, false).
     */
    override fun showUnenrollConfirm() {
        val titleText = getString(R.string.companion_vpn_tampered_title, displayName)
        val detailText = resources?.getString(R.string.companion_vpn_tampered_detail, displayName)
        val onClickListener = View.OnClickListener { presenter.onUnenrollClicked() }
        setTitle(titleText)
        setSubtitle(detailText)
        setOnMoreInfoClickListener(onClickListener)

        fixButton.text = resources?.getString(R.string.reconnect)
        removeButton.text = resources?.getString(R.string.unpair_phone)
        removeButton.visibility = View.VISIBLE
        removeButton.clicks().subscribe {
            presenter.onUnpairClicked()
        }.disposeOnDetach()

        fixButton.clicks().subscribe {
            presenter.onReconnectClicked(false, true)
        }.disposeOnDetach()
    }

    override fun showSettingsScreen() {
        navigateTo(SettingsOnboardingPairInvitedView(source, userId, displayName))
    }

    override fun showProgress() {
        navigateTo(MoreInfoView(MoreInfoContent.TAMPER, displayName))
    }

    override fun showDisclaimer() {
        makeDialog().title(R.string.error_title).message(R.string.error_fatal_message).
                button(R.string.ok).show()
    }

    /**
     * The dialog uses the custom view from createDialogView. Unless OK is tapped first, the
     * handler navigates after PROGRESS_TIME; tapping OK cancels the timer and goes to the same
     * screen at once through showEmptyState.
     */
    override fun showSuccess() {
        textSentDialog = makeDialog().title(getString(R.string.text_was_send))
                .cancelable(true)
                .showCloseButton(true)
                .dialogId(DIALOG_OK_CLICK)
                .show()

        pendingRunnable = Runnable {
            dismissTextSentAndNavigate()
        }
        handler.postDelayed(pendingRunnable, PROGRESS_TIME)
    }

    /**
     * Whether OK is tapped or the dialog is cancelled, DIALOG_ID_REMOVE leads to goBack.
     */
    override fun showFailure() {
        makeDialog().message(R.string.error_fatal_message)
                .cancelable(true)
                .button(R.string.ok)
                .dialogId(DIALOG_ID_REMOVE)
                .show()
    }

    /**
     * The positive "text" button calls presenter.onDeviceSelected through DIALOG_ID_SORRY_TAG.
     */
    override fun showWarning() {
        makeDialog().title(getString(R.string.companion_reconnect_dialog_title, displayName))
                .message(getString(R.string.companion_reconnect_dialog_message, displayName))
                .button2(R.string.literal_later)
                .button(R.string.literal_text)
                .dialogId(DIALOG_ID_SORRY_TAG)
                .show()
    }

    /**
     * Location and VPN tampered state, with the same buttons as showUnenrollConfirm but
     * reconnecting with (true, true).
     */
    override fun showMapView() {
        val titleText = getString(R.string.companion_vpn_location_tampered_title, displayName)
        val detailText = resources?.getString(R.string.companion_vpn_location_tampered_detail, displayName)
        val onClickListener = View.OnClickListener { presenter.onUnenrollClicked() }

        setTitle(titleText)
        setSubtitle(detailText)
        setOnMoreInfoClickListener(onClickListener)

        fixButton.text = resources?.getString(R.string.reconnect)
        removeButton.text = resources?.getString(R.string.unpair_phone)
        removeButton.visibility = View.VISIBLE
        removeButton.clicks().subscribe {
            presenter.onUnpairClicked()
        }.disposeOnDetach()

        fixButton.clicks().subscribe {
            presenter.onReconnectClicked(true, true)
        }.disposeOnDetach()
    }

    /**
     * Paired state: the fix button is relabelled to unpair and calls onUnpairClicked, and the
     * remove button is hidden.
     */
    override fun showHelp() {
        val titleText = getString(R.string.companion_paired_title, displayName)
        val detailText = resources?.getString(R.string.companion_paired_detail, displayName)
        val onClickListener = View.OnClickListener { presenter.onEditClicked() }
        setTitle(titleText)
        setSubtitle(detailText)
        setOnMoreInfoClickListener(onClickListener)
        fixButton.text = resources?.getString(R.string.unpair_phone)
        removeButton.visibility = View.GONE
        screen.announceForAccessibility(getString(R.string.content_desc_companion_paired_screen))
        fixButton.clicks().subscribe {
            presenter.onUnpairClicked()
        }.disposeOnDetach()
    }

    /**
     * Runs from the handler, or from onViewReady when a posted run was removed on detach. Clearing
     * pendingRunnable keeps later reattaches from navigating again.
     */
    fun dismissTextSentAndNavigate() {
        textSentDialog?.dismiss()
        navigateTo(AppControlsActionRequiredView(source, userId, displayName))
        pendingRunnable = null
    }

    /**
     * Logs the number and text at debug level, then hands them to SMSUtil with the current
     * activity.
     */
    override fun showNameDialog(message: String, mdn: String) {
        Log.debug("sending %s: %s", mdn, message)
        SMSUtil.try2SendSMS(activity, mdn, message)
    }

    /**
     * Unpair confirmation; OK calls presenter.getDeviceAndUnenroll through
     * DIALOG_ID_REMOVE_COMPANION.
     */
    override fun showSpinner() {
        val dialog = makeDialog()
                .title(getString(R.string.unpair_phone_title, displayName))
                .message(getString(R.string.unpair_phone_message, displayName))
                .button2(R.string.cancel)
                .button(R.string.ok)
                .dialogId(DIALOG_ID_REMOVE_COMPANION)
        WhereUtil.prepareDialog(dialog, viewOrThrow.context)
        dialog.show()
    }

    override fun showDeviceList() {
        navigateTo(AppControlsActivity.createIntent(activity, userId, displayName, null, null, null, Source.MANAGE_FAMILY))
    }

    override fun showInstructions() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    /**
     * Location-tampered state; displayName fills two format arguments in the detail string.
     */
    @SuppressLint("StringFormatInvalid")
    override fun showFinished() {
        val detailText = resources?.getString(R.string.companion_location_tampered_detail, displayName, displayName)
        val onCLickListener = View.OnClickListener { presenter.onUnenrollClicked() }
        setTitle(getString(R.string.companion_location_tampered_title, displayName))
        setSubtitle(detailText)
        setOnMoreInfoClickListener(onCLickListener)
        fixButton.text = resources?.getString(R.string.reconnect)
        removeButton.text = resources?.getString(R.string.unpair_phone)
        removeButton.visibility = View.VISIBLE
        removeButton.clicks().subscribe {
            presenter.onUnpairClicked()
        }.disposeOnDetach()

        fixButton.clicks().subscribe {
            presenter.onReconnectClicked(true, false)
        }.disposeOnDetach()
    }

    override fun showEmptyState() {
        navigateTo(AppControlsActionRequiredView(source, userId, displayName))
    }

    override fun getTitle(): String? {
        return resources?.getString(R.string.manage_family_member_detail_companion_title)
    }

    override fun getSubTitle(): String? {
        return displayName
    }

    /**
     * Must use the same flag test as createView, because each layout holds only its own ids.
     */
    override fun onViewCreated(view: View, savedViewState: Bundle?) {
        super.onViewCreated(view, savedViewState)
        if (ClientFlags.EXPERIMENTAL_NEW_DESIGN.get().associationTentative) {
            screenHeader = view.findViewById(R.id.companion_header_view)
        } else {
            titleText = view.findViewById(R.id.companion_title_text)
            detailText = view.findViewById(R.id.companion_detail_text)
            codeText = view.findViewById(R.id.companion_code_text)
            moreInfoButton = view.findViewById(R.id.more_info_button)
        }
        fixButton = view.findViewById(R.id.companion_fix_button)
        removeButton = view.findViewById(R.id.companion_remove_button)
    }

    private fun setOnMoreInfoClickListener(listener: View.OnClickListener) {
        if (ClientFlags.EXPERIMENTAL_NEW_DESIGN.get().associationTentative) {
            screenHeader.setOnClickMoreInfoListener(listener)
        } else {
            moreInfoButton.setOnClickListener(listener)
        }
    }

    /**
     * Also sets a heading-level content description built from the same title.
     */
    private fun setTitle(title: String) {
        if (ClientFlags.EXPERIMENTAL_NEW_DESIGN.get().associationTentative) {
            screenHeader.title = title
            screenHeader.setTitleContentDescription(this.getString(R.string.content_desc_heading_level_one, title))
        } else {
            titleText.text = title
            titleText.contentDescription = this.getString(R.string.content_desc_heading_level_one, title)
        }
    }

    private fun setSubtitle(subTitle: String?) {
        if (ClientFlags.EXPERIMENTAL_NEW_DESIGN.get().associationTentative) {
            // The subtitle is parsed as HTML, so markup in the string resources is rendered.
            screenHeader.subtitle = HtmlCompat.fromHtml(subTitle)
        } else {
            detailText.text = HtmlCompat.fromHtml(subTitle)
        }
    }

    /**
     * Only the text-sent dialog gets a custom layout; every other id returns null.
     */
    override fun createDialogView(dialogId: Int): View? {
        return when (dialogId) {
            DIALOG_OK_CLICK -> LayoutInflater.from(activity).inflate(R.layout.dialog_text_sent, null)
            else -> null
        }
    }

    override fun showTooManyRequestsError() {
        showErrorDialog(R.string.too_many_requests_error_title, R.string.too_many_requests_error_subtitle)
    }

    /**
     * For example, Platform.IOS uses the iOS title, and a message with displayName twice. Any
     * other platform uses the Android strings, with the stored deactivationCode and displayName.
     */
    override fun showPlatform(platform: Platform) {
        val titleString = when (platform) {
            Platform.IOS -> R.string.remove_companion_failed_ios_title
            else -> R.string.remove_companion_failed_android_title
        }
        val message = when (platform) {
            Platform.IOS -> getString(R.string.remove_companion_failed_ios_message, displayName, displayName)
            else -> getString(R.string.remove_companion_failed_android_message, deactivationCode, displayName)
        }
        makeDialog().title(getString(titleString, displayName))
                .message(message).button(R.string.ok).show()
    }

    override fun showMoreInfo(content: MoreInfoContent, code: String) {
        navigateTo(MoreInfoView(content, code))
    }

    /**
     * In the experimental layout this appends two line separators and the message to the current
     * subtitle, so it must follow setSubtitle, and each call appends again. The classic layout
     * replaces codeText instead.
     */
    override fun showDeactivationCode(code: String) {
        deactivationCode = code
        val message = getString(R.string.tamper_view_companion_deactivation_code, deactivationCode)
        if (ClientFlags.EXPERIMENTAL_NEW_DESIGN.get().associationTentative) {
            screenHeader.subtitle = TextUtils.concat(screenHeader.subtitle, System.getProperty("line.separator") +
                    System.getProperty("line.separator") + message)
        } else {
            codeText.text = message
        }
    }

    override fun createPresenterInstance(): ManageFamilyMemberCompanionPresenter {
        return injector.providePresenter()
    }

    /**
     * Picks the layout by the same flag that onViewCreated and the helpers check.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        return if (ClientFlags.EXPERIMENTAL_NEW_DESIGN.get().associationTentative) {
            inflater.inflate(R.layout.view_companion_experimental, container, false)
        } else {
            inflater.inflate(R.layout.view_companion, container, false)
        }
    }

    /**
     * isAccessibilityTitleSet is set before super runs. A pending navigation that survived detach
     * is finished here, and screen is assigned only after that.
     */
    override fun onViewReady(view: View) {
        this.isAccessibilityTitleSet = true
        super<BaseToolbarController>.onViewReady(view)

        if (pendingRunnable != null) {
            dismissTextSentAndNavigate()
        }

        screen = view
    }

    /**
     * Goes back after navigating unless keepScreenOnAction is set.
     */
    override fun runAction(action: Action<*>) {
        navigateTo(action)
        if (!ClientFlags.EXPERIMENTAL_NEW_DESIGN.get().keepScreenOnAction) {
            goBack()
        }
    }

    /**
     * Only the failure and success dialogs close the screen when cancelled.
     */
    override fun onDialogCancelled(dialogId: Int) {
        super.onDialogCancelled(dialogId)
        if (dialogId == DIALOG_ID_REMOVE || dialogId == DIALOG_ID_SUCCESS_TAG) {
            goBack()
        }
    }

    override fun onDialogButtonClicked(dialogId: Int) {
        super.onDialogButtonClicked(dialogId)
        when (dialogId) {
            DIALOG_ID_REMOVE -> goBack()
            DIALOG_ID_REMOVE_COMPANION -> presenter.getDeviceAndUnenroll()
            // Cancels the scheduled navigation and navigates at once, so the screen is not opened
            // twice.
            DIALOG_OK_CLICK -> {
                pendingRunnable?.let { handler.removeCallbacks(it) }
                pendingRunnable = null
                showEmptyState()
            }
            DIALOG_ID_SORRY_TAG -> presenter.onDeviceSelected()
            DIALOG_ID_SUCCESS_TAG -> presenter.onServiceToggled(true)
        }
    }

    /**
     * Removes the posted callback but keeps pendingRunnable, so onViewReady can finish the
     * navigation on reattach.
     */
    override fun onViewDetached(view: View) {
        super.onViewDetached(view)
        pendingRunnable?.let {
            handler.removeCallbacks(it)
        }
    }
}
