/*
 * Shows the monitoring state of one family member's companion device and routes the parent's
 * actions on it to the presenter. The presenter drives the screen by calling the show and set
 * methods, and each of them rewrites the header, the positive button and the remove action. Every
 * step checks the colorSwapFlag client flag to choose between the experimental layout
 * (ScreenHeaderView, AnchoredButton, ActionRow) and the older TextView/Button layout. Dialogs
 * carry request codes 1 to 6, which onDialogResult turns back into presenter calls. The stored
 * deactivationCode is shared state: it is appended to the header subtitle in the experimental mode
 * and shown in codeText otherwise.
 */
package com.fenlazo.locator.presentation.settings.managefamily.companion

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.avast.android.ui.view.AnchoredButton
import com.fenlazo.android_location.getStringEnsured
import com.fenlazo.android_location.setVisible
import com.fenlazo.android_location.updateVisibility
import com.fenlazo.cni.contentfiltering.screens.actionrequired.AppControlsActionRequiredView
import com.fenlazo.cni.contentfiltering.screens.actionrequired.AppControlsUpdateRequiredView
import com.fenlazo.cni.contentfiltering.screens.navigation.OnboardPairingDialogAction
import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.locator.verizon_common.R
import com.fenlazo.ring.commons.base.BaseToolbarController
import com.fenlazo.ring.commons.base.moreinfo.MoreInfoView
import com.fenlazo.ring.commons.base.moreinfo.data.MoreInfoContent
import com.fenlazo.ring.commons.base.util.IntentUtils
import com.fenlazo.ring.commons.clientflags.ClientFlags
import com.fenlazo.ring.commons.entities.LastKnownInfo
import com.fenlazo.ring.commons.ui.ActionRow
import com.fenlazo.ring.commons.ui.ScreenHeaderView
import com.fenlazo.ring.commons.ui.cni.CustomProgressDialog
import com.fenlazo.ring.gateway.model.Platform
import com.avast.android.ui.enums.ColorStatus
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.rxkotlin.subscribeBy

/**
 * View for the Companion device controller that shows the current state of
 * tablet monitoring and allows modification of tablet services.
 */
class VerizonManageFamilyMemberCompanionView(args: Bundle) :
        BaseToolbarController<VerizonManageFamilyMemberCompanionContract.View, VerizonManageFamilyMemberCompanionContract.Presenter>(args),
        VerizonManageFamilyMemberCompanionContract.View {

    /**
     * Packs the three identifiers into the args Bundle under the keys that the source, userId and
     * displayName getters read back.
     */
    constructor(source: String,
                userId: String,
                displayName: String) : this (Bundle().apply {
        putString("SOURCE", source)
        putString("USER_ID", userId)
        putString("DISPLAY_NAME", displayName)
    })

    /**
     * Has no backing field, so it re-reads the args on every access, and so do source and userId
     * below.
     */
    private val displayName
        get() = getArgs().getStringEnsured("DISPLAY_NAME")

    private val source: String
        get() = getArgs().getStringEnsured("SOURCE")

    private val userId: String
        get() = getArgs().getStringEnsured("USER_ID")

    /**
     * These view references stay null until onViewCreated binds them. screenHeader, anchoredButton
     * and the four *Row fields are bound only when colorSwapFlag is on, so in the older mode every
     * ?. call on them does nothing.
     */
    private var screenHeader: ScreenHeaderView? = null
    private var anchoredButton: AnchoredButton? = null
    private var backgroundRefreshRow: ActionRow? = null
    private var preciseLocationRow: ActionRow? = null
    private var locationServicesRow: ActionRow? = null
    private var locationAccessRow: ActionRow? = null
    private var titleText: TextView? = null
    private var detailText: TextView? = null
    private var codeText: TextView? = null
    private var fixButton: Button? = null
    private var moreInfoButton: TextView? = null
    private var removeButton: Button? = null
    private var locationServicesView: ViewGroup? = null
    private var locationServicesValue: TextView? = null
    private var locationAccessView: ViewGroup? = null
    private var locationAccessLabel: TextView? = null
    private var locationAccessValue: TextView? = null
    private var backgroundRefreshView: ViewGroup? = null
    private var preciseLocationView: ViewGroup? = null
    private var backgroundRefreshValue: TextView? = null
    private var preciseLocationValue: TextView? = null
    private var progressDialog: CustomProgressDialog? = null
    /**
     * Being lateinit, this throws if read before onViewCreated assigns it, and
     * showLocationSettings writes to it without a null check.
     */
    private lateinit var locationTamperedLayout: ViewGroup
    /**
     * Set by showDeactivationCode and cleared by showUnenrollDialog. appendDeactivationCode and
     * showMessage2 read it to decide whether a code is displayed.
     */
    private var deactivationCode: String? = null


    /**
     * Built once, when the controller is constructed, from the args-backed getters: source goes to
     * withId, userId to withMdn and displayName to withName.
     */
    private val injector = DaggerVerizonManageFamilyMemberCompanionContract_Injector.builder()
            .withSdkProvisions(SdkProvisions.get())
            .withId(source)
            .withMdn(userId)
            .withName(displayName)
            .build()

    /**
     * The toolbar divider appears only in the older layout mode.
     */
    override fun shouldShowDivider() = !ClientFlags.CF_MINOR_COPY_UPDATES.get().colorSwapFlag

    /**
     * The presenter comes from the injector built above, so it shares the same source, userId and
     * displayName.
     */
    override fun createPresenterInstance() = injector.providePresenter()

    override fun createView(inflater: LayoutInflater,
                             container: ViewGroup): View {
            // onViewCreated and every show method read this flag again. Each assumes it has the
            // same value it had here, because the widgets each branch touches were bound for that
            // mode only.
            val viewRes = if (ClientFlags.CF_MINOR_COPY_UPDATES.get().colorSwapFlag) {
                R.layout.view_companion_experimental
            } else {
                R.layout.view_companion
            }
           return inflater.inflate(viewRes, container, false)
    }

    override fun onViewCreated(view: View, savedViewState: Bundle?) {

        super.onViewCreated(view, savedViewState)
        // These lookups run in both modes. findViewById returns null for an ID the inflated layout
        // lacks, and the nullable fields absorb that.
        titleText = view.findViewById(R.id.companion_title_text)
        detailText = view.findViewById(R.id.companion_detail_text)
        codeText = view.findViewById(R.id.companion_code_text)
        fixButton = view.findViewById(R.id.companion_fix_button)
        moreInfoButton = view.findViewById(R.id.more_info_button)
        removeButton = view.findViewById(R.id.companion_remove_button)
        backgroundRefreshView = view.findViewById(R.id.companion_background_refresh_view)
        preciseLocationView = view.findViewById(R.id.companion_precise_location_view)
        backgroundRefreshValue = view.findViewById(R.id.companion_background_refresh_value)
        preciseLocationValue = view.findViewById(R.id.companion_precise_location_value)
        locationServicesView = view.findViewById(R.id.companion_location_services_view)
        locationAccessView = view.findViewById(R.id.companion_location_access_view)
        locationAccessLabel = view.findViewById(R.id.companion_location_access_label)
        locationAccessValue = view.findViewById(R.id.companion_location_access_value)
        locationServicesValue = view.findViewById(R.id.companion_location_services_value)
        locationTamperedLayout = view.findViewById(R.id.companion_location_tampered_layout)
        // In the experimental mode the same background refresh, precise location, location
        // services and location access IDs are bound a second time as ActionRow.
        // showLocationSettings then uses only these Row references.
        if (ClientFlags.CF_MINOR_COPY_UPDATES.get().colorSwapFlag) {
            screenHeader = view.findViewById(R.id.screen_header)
            anchoredButton = view.findViewById(R.id.anchored_button)
            backgroundRefreshRow = view.findViewById(R.id.companion_background_refresh_view)
            preciseLocationRow = view.findViewById(R.id.companion_precise_location_view)
            locationServicesRow = view.findViewById(R.id.companion_location_services_view)
            locationAccessRow = view.findViewById(R.id.companion_location_access_view)
            // Both the anchored secondary button and the older removeButton route to
            // presenter.onBackgroundChanged, so the remove action leads to the same presenter call
            // in either mode.
            anchoredButton?.setSecondaryButtonOnClickListener { presenter.onBackgroundChanged() }
            addShadowProxyView(anchoredButton)
        } else {
            removeButton?.setOnClickListener {presenter.onBackgroundChanged()}
        }
    }

    /**
     * Request codes map back as follows. 1 (showProgress) leaves the screen, and 2
     * (showBackgroundState) calls onSettingsOpened. 3 (showSuccess) calls
     * onPermissionPromptResult. 4 and 6 (setServiceEnabled false/true) call onBackgroundToggled
     * with the matching boolean. 5 (showServiceState, showFailure) calls onPreciseChanged and then
     * leaves. Any other id is ignored.
     */
    override fun onDialogResult(id: Int) {
        super.onDialogResult(id)
        when (id) {
            1 -> {
                navigateBack()
            }
            2 -> {
                presenter.onSettingsOpened()
            }
            3 -> {
                presenter.onPermissionPromptResult()
            }
            4 -> {
                presenter.onBackgroundToggled(false)
            }
            5 -> {
                presenter.onPreciseChanged()
                navigateBack()
            }
            6 -> {
                presenter.onBackgroundToggled(true)
            }
        }
    }

    /**
     * Dismissing dialog 1 also navigates back, so the showProgress error dialog leaves the screen
     * whether it is confirmed or dismissed.
     */
    override fun onDialogDismissed(dialogId: Int) {
        super.onDialogDismissed(dialogId)
        when (dialogId) {
            1 ->
                navigateBack()
        }
    }

    /**
     * Shows or hides the remove action.
     */
    fun setPrimaryActionVisible(visible: Boolean) {
        // In the experimental mode the remove action is the anchored secondary button. In the
        // older mode it is removeButton, and GONE also frees its layout space.
        if (ClientFlags.CF_MINOR_COPY_UPDATES.get().colorSwapFlag) {
            anchoredButton?.setSecondaryButtonVisible(visible)
        } else {
            removeButton?.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * In the experimental mode the detail gets the stored deactivation code appended, and the
     * more-info listener is attached only when showMoreInfo is true. In the older mode the detail
     * stays plain because codeText shows the code separately, and a click subscription is added
     * through addDisposable on every call.
     */
    fun showHeaderWithMoreInfo(title: String, detail: String, showMoreInfo: Boolean, fixWrapperAction: () -> Unit) {
        if (ClientFlags.CF_MINOR_COPY_UPDATES.get().colorSwapFlag) {
            val detailSuffix = appendDeactivationCode(detail)
            screenHeader?.apply {
                this.title = title
                subtitle = detailSuffix
                setMoreInfoVisibility(showMoreInfo)
                if (showMoreInfo) {
                    setOnClickMoreInfoListener { fixWrapperAction() }
                }
            }
        } else {
            titleText?.text = title
            detailText?.text = detail
            moreInfoButton?.apply {
                visibility = if (showMoreInfo) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                addDisposable(RxView.clicks(this).subscribeBy { fixWrapperAction() })
            }
        }
    }

    /**
     * enable=true uses request code 6 and false uses 4. When onDialogResult receives either code,
     * it hands the same boolean to presenter.onBackgroundToggled.
     */
    override fun setServiceEnabled(enable: Boolean) {
        val id = if (enable) 6 else 4
        createDialog().setTitle(formatString(R.string.companion_location_tampered_send_text_title, displayName))
                .setMessage(formatString(R.string.companion_location_tampered_send_text_message,
                        displayName))
                .setPositiveButton(R.string.companion_location_tampered_send_text_positive_button)
                .setNegativeButton(R.string.companion_location_tampered_send_text_negative_button)
                .setRequestCode(id)
                .show()
    }

    /**
     * Resolves both string resources before delegating. The default no-op fixWrapperAction suits
     * callers that pass showMoreInfo=false.
     */
    fun showScreenHeader(titleRes: Int,
                         subtitleRes: Int,
                         showMoreInfo: Boolean,
                         fixWrapperAction: () -> Unit = {}) {
        val _title = requireResources().getString(titleRes)
        val _detail = requireResources().getString(subtitleRes)
        showHeaderWithMoreInfo(_title, _detail, showMoreInfo, fixWrapperAction)
    }

    /**
     * In the older mode this hides codeText. showMessage2 can show it again only if a code is
     * stored.
     */
    override fun showTitleAndMessage(title: String, message: String) {
        showErrorMessage(title, message)
        if (!ClientFlags.CF_MINOR_COPY_UPDATES.get().colorSwapFlag) {
            codeText?.visibility = View.GONE
        }
    }

    /**
     * Only ANDROID gets the location permission wording. Every other client OS value gets the
     * location access wording.
     */
    override fun showClientOs(clientOs: LastKnownInfo.MobileClientOs) {
        val text = if(clientOs == LastKnownInfo.MobileClientOs.ANDROID) {
            getString(R.string.companion_location_tampered_location_permission)
        } else {
            getString(R.string.companion_location_tampered_location_access)
        }
        if (ClientFlags.CF_MINOR_COPY_UPDATES.get().colorSwapFlag) {
            locationAccessRow?.setTitle(text)
        } else {
            locationAccessLabel?.text = text
        }
    }

    /**
     * The code is stored first so that later header rebuilds keep appending it. In the
     * experimental mode it is appended to the current subtitle, for example "Detail" plus code
     * "1234" becomes "Detail\n\n" followed by the formatted code line. If the header has no
     * subtitle yet, nothing is displayed until the next showHeaderWithMoreInfo.
     */
    override fun showDeactivationCode(code: String) {
        this.deactivationCode = code
        val codeMessage = formatString(R.string.tamper_view_companion_deactivation_code, code)
        if (ClientFlags.CF_MINOR_COPY_UPDATES.get().colorSwapFlag) {
            val preview = screenHeader?.subtitle?.toString()
            preview?.let {
                val detailSuffix = appendDeactivationCode(preview)
                screenHeader?.subtitle = detailSuffix
            }
        } else {
            codeText?.text = codeMessage
        }
    }

    @SuppressLint("StringFormatInvalid")
    override fun showHelp() {
        val title = requireResources().getString(R.string.companion_paired_title, displayName)
        val fixText = requireResources().getString(R.string.companion_paired_detail, displayName)
        showHeaderWithMoreInfo(title, fixText, true, { presenter.onRefresh() })
        if (ClientFlags.CF_MINOR_COPY_UPDATES.get().colorSwapFlag) {
            anchoredButton?.setSecondaryButtonText(R.string.companion_paired_disconnect_button_text)
            anchoredButton?.setPrimaryButtonVisible(false)
        } else {
            setupPositiveButton(R.string.companion_paired_disconnect_button_text, { presenter.onBackgroundChanged() })
            setPrimaryActionVisible(false)
        }
    }

    override fun showMoreInfo(moreInfoContent: MoreInfoContent, code: String) {
        // The pushed controller receives both the content and the code.
        pushController(MoreInfoView(moreInfoContent, code))
    }

    /**
     * Returns null when resources are unavailable.
     */
    override fun getTitle(): String? = resources?.getString(R.string.manage_family_member_detail_companion_title)

    override fun getSubTitle(): String = displayName

    /**
     * Each of the four settings is handled independently. A null value hides its row, and true or
     * false shows it as active or not active. The tampered section is made visible in both modes,
     * even when all four rows end up hidden.
     */
    override fun showLocationSettings(settings: VerizonManageFamilyMemberCompanionContract.DeviceLocationSettings) {
        if (ClientFlags.CF_MINOR_COPY_UPDATES.get().colorSwapFlag) {
            setSettingState(locationServicesRow, settings.service)
            setSettingState(locationAccessRow, settings.permission)
            setSettingState(backgroundRefreshRow, settings.backgroundTask)
            setSettingState(preciseLocationRow, settings.isPreciseLocation)
        } else {
            updateLocationTamperedState(locationServicesView, locationServicesValue, settings.service)
            updateLocationTamperedState(locationAccessView, locationAccessValue, settings.permission)
            updateLocationTamperedState(backgroundRefreshView, backgroundRefreshValue, settings.backgroundTask)
            updateLocationTamperedState(preciseLocationView, preciseLocationValue, settings.isPreciseLocation)
        }
        locationTamperedLayout.visibility = View.VISIBLE
    }

    /**
     * The more-info tap calls onUnenrollClicked and reconnect calls onSettingsChanged(false,
     * true). showPreciseDialog passes (true, false) and showUnenrollConfirm passes (false, false),
     * so the presenter tells the three screens apart by that pair.
     */
    override fun showMapView() {
        val title = requireResources().getString(R.string.companion_vpn_location_tampered_title, displayName)
        val body = requireResources().getString(R.string.companion_vpn_location_tampered_detail, displayName)
        showHeaderWithMoreInfo(title, body, true, { presenter.onUnenrollClicked() })
        setupPositiveButton(R.string.reconnect, { presenter.onSettingsChanged(false, true) })
        setPrimaryActionVisible(true)
    }

    override fun showPreciseDialog() {
        val title = requireResources().getString(R.string.companion_app_removed_tampered_title, displayName)
        val body = requireResources().getString(R.string.companion_app_removed_tampered_detail, displayName)
        // Unlike showMapView, this hides the remove action and labels the positive button with the
        // pair invite text.
        showHeaderWithMoreInfo(title, body, true, { presenter.onUnenrollClicked() })
        setupPositiveButton(R.string.add_family_pair_invite, { presenter.onSettingsChanged(true, false) })
        setPrimaryActionVisible(false)
    }

    override fun showPending() {
        // Both strings are formatted with displayName. The more-info tap goes to onDeviceLoaded
        // and the reconnect button to onPermissionChanged.
        showHeaderWithMoreInfo(formatString(R.string.companion_tablet_tampered_title, displayName),
                formatString(R.string.companion_tablet_tampered_subtitle,
                        displayName), true, { presenter.onDeviceLoaded() })
        setupPositiveButton(R.string.reconnect, { presenter.onPermissionChanged() })
        setPrimaryActionVisible(true)
        // Passes the flag itself to setVisible, so the result differs by mode in the opposite
        // direction to the codeText hiding in showFinished.
        codeText?.setVisible(ClientFlags.CF_MINOR_COPY_UPDATES.get().colorSwapFlag)
    }

    override fun showError() {
        createDialog().setMessage(R.string.error_fatal_message)
                .setPositiveButton(R.string.ok)
                .show()
    }

    override fun showServiceState() {
        // Non-cancelable with request code 5, so leaving it requires the positive button, which
        // calls onPreciseChanged and then navigates back.
        createDialog()
                .setTitle(formatString(R.string.companion_location_restored_dialog_title,
                        displayName))
                .setMessage(formatString(R.string.cf_setup_success_message, displayName))
                .setCancelable(false)
                .setPositiveButton(R.string.ok)
                .setRequestCode(5)
                .show()
    }

    override fun showBackgroundState() {
        // The title and negative label (undo versus cancel) depend on the mode. A result with
        // request code 2 calls presenter.onSettingsOpened.
        val title = if (ClientFlags.CF_MINOR_COPY_UPDATES.get().colorSwapFlag) {
            formatString(R.string.remove_companion_title_experimental, displayName)
        } else {
            formatString(R.string.remove_companion_title, displayName)
        }
        val negativeText = if (ClientFlags.CF_MINOR_COPY_UPDATES.get().colorSwapFlag) {
            R.string.undo
        } else {
            R.string.cancel
        }
        createDialog()
                .setTitle(title)
                .setMessage(R.string.remove_companion_message)
                .setNegativeButton(negativeText)
                .setPositiveButton(R.string.ok)
                .setRequestCode(2)
                .show()
    }

    /**
     * Shown only while attached to an activity. The reference is kept so that showServiceDialog
     * can dismiss it later.
     */
    override fun showBackgroundDialog() {
        val activity = activity
        if (activity != null) {
            progressDialog = CustomProgressDialog(activity, R.string.sending_text)
            progressDialog?.apply {
                setCancelable(false)
                show()
            }
        }
    }

    override fun showFailure() {
        // Shares request code 5 with showServiceState, so a result also ends in onPreciseChanged
        // and back navigation. Unlike showServiceState, it formats its message without displayName
        // and does not call setCancelable(false).
        createDialog()
        .setTitle(formatString(R.string.companion_location_restored_dialog_title,
                displayName))
        .setMessage(getString(R.string.cf_setup_success_message))
        .setPositiveButton(R.string.ok)
        .setRequestCode(5)
        .show()
    }

    override fun showFinished() {
        val title = requireResources().getString(R.string.companion_location_tampered_explicit_title, displayName)
        val body = requireResources().getString(R.string.companion_location_tampered_explicit_detail, displayName)
        // The more-info tap calls onServiceChanged, and the instructions button calls
        // onPermissionChanged.
        showHeaderWithMoreInfo(title, body, true, { presenter.onServiceChanged() })
        setupPositiveButton(R.string.companion_text_instructions, { presenter.onPermissionChanged() })
        setPrimaryActionVisible(false)
        if (!ClientFlags.CF_MINOR_COPY_UPDATES.get().colorSwapFlag) {
            codeText?.visibility = View.GONE
        }
    }

    /**
     * Dismisses the dialog created by showBackgroundDialog. Clearing the field makes a second
     * call, or a call with no dialog shown, do nothing.
     */
    override fun showServiceDialog() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    /**
     * Emails the invite link as the repair message. Nothing happens while the controller is
     * detached from an activity.
     */
    override fun showDeviceName(inviteLink: String) {
        val subject = getString(R.string.repair_email_subject)
        val message = formatString(R.string.sms_repair_message, inviteLink)
        val activity = activity
        if (activity != null) {
            IntentUtils.sendEmail(activity, subject, message)
        }
    }

    @SuppressLint("StringFormatInvalid")
    override fun showUnenrollDialog() {
        deactivationCode = null
        showScreenHeader(
                R.string.companion_not_paired_title,
                R.string.companion_not_paired_detail,
                false
        )
        setupPositiveButton(R.string.companion_not_paired_button, { presenter.onPairClicked() })
        setPrimaryActionVisible(false)
    }

    override fun showLoadingState() {
        // This push and the two below hand the same three identifiers to the next screen.
        pushController(AppControlsActionRequiredView(source, userId, displayName))
    }

    override fun showPreciseState() {
        pushController(AppControlsUpdateRequiredView(source, userId, displayName))
    }

    override fun showPermissionState() {
        pushController(MoreInfoView(MoreInfoContent.TAMPER_NOTIFICATION, displayName))
    }

    override fun showLocationPrompt() {
        // Navigates through a dialog action instead of pushing a controller, unlike the
        // neighbouring methods.
        navigate(OnboardPairingDialogAction(source, userId, displayName))
    }

    override fun showPlatform(platform: Platform) {
        // Platform.IOS selects the iOS strings and any other value the Android ones. The message
        // format receives displayName twice.
        val isIOS = platform == Platform.IOS
        val title = if (isIOS) R.string.remove_companion_failed_ios_title else R.string.remove_companion_failed_android_title
        val message = if (isIOS) R.string.remove_companion_failed_ios_message else R.string.remove_companion_failed_android_message
        createDialog().setTitle(formatString(title, displayName))
                .setMessage(formatString(message, displayName, displayName))
                .setPositiveButton(R.string.ok)
                .show()
    }

    override fun showSuccess() {
        // Cancelable, with request code 3, which onDialogResult turns into
        // onPermissionPromptResult.
        createDialog()
                .setTitle(getString(R.string.text_was_send))
                .setMessage(formatString(R.string.text_was_send_message, displayName))
                .setCancelable(true)
                .setPositiveButton(R.string.ok)
                .setRequestCode(3)
                .show()
    }

    override fun showProgress() {
        // Request code 1 means that either confirming or dismissing this dialog navigates back.
        createDialog()
                .setMessage(R.string.error_fatal_message)
                .setCancelable(true)
                .setPositiveButton(R.string.ok)
                .setRequestCode(1)
                .show()
    }

    override fun showUnenrollConfirm() {
        // The reconnect button sends onSettingsChanged(false, false), which is the third
        // combination beside showMapView and showPreciseDialog.
        val title = requireResources().getString(R.string.companion_vpn_tampered_title, displayName)
        val body = requireResources().getString(R.string.companion_vpn_tampered_detail, displayName)
        showHeaderWithMoreInfo(title, body, true, { presenter.onUnenrollClicked() })
        setupPositiveButton(R.string.reconnect, { presenter.onSettingsChanged(false, false) })
        setPrimaryActionVisible(true)
    }

    override fun showSettingsDialog() {
        showScreenHeader(
                R.string.tamper_view_header_child_need_upgrade,
                R.string.tamper_view_body_child_need_upgrade,
                false
        )
        setupPositiveButton(R.string.text_update_link, { presenter.onUnenrollConfirmed() })
        setPrimaryActionVisible(false)
        if (!ClientFlags.CF_MINOR_COPY_UPDATES.get().colorSwapFlag) {
            // getDimension returns pixels, so COMPLEX_UNIT_PX applies the dimension without
            // scaling it a second time. The experimental ScreenHeaderView is left at its own size.
            titleText?.setTextSize(TypedValue.COMPLEX_UNIT_PX, requireResources().getDimension(R.dimen.very_large_text_size))
        }
    }

    override fun setPermissionEnabled(enabled: Boolean) {
        // enabled=true pushes TABLET_LOCATION and false pushes IMPROVE_LOCATION, both labelled
        // with displayName.
        val moreInfoContent = if (enabled) MoreInfoContent.TABLET_LOCATION else MoreInfoContent.IMPROVE_LOCATION
        pushController(MoreInfoView(moreInfoContent, displayName))
    }

    override fun showMessage2(message: String) {
        showErrorMessage(message)
        // codeText is shown again only if showDeactivationCode has stored a code. showTitleAndMessage and
        // showFinished hide it.
        if (!ClientFlags.CF_MINOR_COPY_UPDATES.get().colorSwapFlag && deactivationCode != null) {
            codeText?.visibility = View.VISIBLE
        }
    }

    override fun setBackgroundTaskEnabled(enable: Boolean) {
        // enable=true pushes TABLET_TAMPER and false pushes TAMPER.
        val moreInfoContent = if (enable) MoreInfoContent.TABLET_TAMPER else MoreInfoContent.TAMPER
        pushController(MoreInfoView(moreInfoContent, displayName))
    }

    /**
     * A non-null state sets the label text and disables the row when the setting is active. For
     * example, state=false leaves it enabled with the not-active text. A null state hides a
     * non-null row and returns Unit, and a null state with a null row returns null. The call sites
     * ignore the result.
     */
    fun updateLocationTamperedState(stateView: ViewGroup?, stateValue: TextView?, state: Boolean?): Unit? {
        return when {
            state != null -> {
                stateView?.isEnabled = !state
                val textRes = when (state) {
                    true -> {
                        R.string.companion_location_tampered_active_title
                    }
                    false -> {
                        R.string.companion_location_tampered_not_active_title
                    }
                }
                stateValue?.text = resources?.getString(textRes)
                Unit
            }
            stateView != null -> {
                stateView.updateVisibility(false, View.GONE)
                Unit
            }
            else -> null
        }
    }

    /**
     * Experimental counterpart of updateLocationTamperedState. true shows the active subtitle with
     * OK status and the ok icon, false shows the not-active subtitle with CRITICAL status and the
     * critical icon, and null hides the row. A null row is skipped. The caret is hidden whenever a
     * state is shown.
     */
    fun setSettingState(actionRow: ActionRow?, state: Boolean?) {
        if (actionRow != null) {
            if (state != null) {
                actionRow.setRightCaretVisible(false)
                if (state == true) {
                    actionRow.setSubtitle(R.string.companion_location_tampered_active_title)
                    actionRow.setSubtitleStatus(ColorStatus.OK)
                    actionRow.setSecondaryAction(ContextCompat.getDrawable(requireContext(), R.drawable.ic_status_ok_experimental), "", {})
                } else {
                    actionRow.setSubtitle(R.string.companion_location_tampered_not_active_title)
                    actionRow.setSubtitleStatus(ColorStatus.CRITICAL)
                    actionRow.setSecondaryAction(ContextCompat.getDrawable(requireContext(), R.drawable.ic_status_critical_experimental), "", {})
                }
            } else {
                actionRow.updateVisibility(false, View.GONE)
            }
        }
    }

    /**
     * Appends the deactivation code, when one is known, to the given detail text.
     */
    fun appendDeactivationCode(detail: String) : String {
        // Copying the mutable property into a local allows the smart cast to non-null. For
        // example, detail "Paired" with code "1234" returns "Paired", a blank line, and then the
        // formatted code text.
        val deactivationCode = this.deactivationCode
        return if (deactivationCode != null) {
            detail + "\n\n" + formatString(R.string.tamper_view_companion_deactivation_code, deactivationCode)
        } else {
            detail
        }
    }

    /**
     * In the experimental mode the text and click go to the anchored primary button. In the older
     * mode they go to fixButton, and the click is subscribed through RxView and registered with
     * addDisposable on every call.
     */
    private fun setupPositiveButton(positiveButtonTextId: Int, clickAction: () -> Unit) {
        if (ClientFlags.CF_MINOR_COPY_UPDATES.get().colorSwapFlag) {
            anchoredButton?.apply {
                setPrimaryButtonText(positiveButtonTextId)
                setPrimaryButtonOnClickListener { clickAction() }
            }
        } else {
            fixButton?.apply {
                text = requireResources().getString(positiveButtonTextId)
                addDisposable(RxView.clicks(this).subscribeBy { clickAction() })
            }
        }
    }

}
