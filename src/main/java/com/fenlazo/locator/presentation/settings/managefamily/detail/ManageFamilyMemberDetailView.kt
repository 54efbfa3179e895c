/*
 * Shows the detail screen for one family member and routes each row tap to a presenter, which
 * calls back into this controller to fill in the rows, open other screens or show dialogs. The
 * member's id and display name travel in the controller's argument bundle, and the id is passed to
 * the injector that supplies the presenter. createView picks one of two layouts from a client
 * flag, and whether that layout yields a header view decides two modes: title and photo in the
 * header, or in the toolbar and edit row. Dialog results come back through request codes, and edit
 * results pass back up through the target controller.
 */
package com.fenlazo.locator.presentation.settings.managefamily.detail

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.avast.android.ui.enums.ColorStatus
import com.avast.android.ui.view.list.ActionRow
import com.bluelinelabs.conductor.Controller
import com.fenlazo.android_location.getRequiredString
import com.fenlazo.android_location.onClick
import com.fenlazo.android_location.setVisibility
import com.fenlazo.cni.contentfiltering.AppControlsActivity
import com.fenlazo.cni.contentfiltering.screens.navigation.OnboardPairAction
import com.fenlazo.cni.contentfiltering.screens.navigation.OnboardPairInvitedAction
import com.fenlazo.cni.contentfiltering.screens.onboarding.adaptivepairing.AdaptivePairingChildStatusView
import com.fenlazo.locator.R
import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.cni.dependencyinjection.UserIdModule
import com.fenlazo.locator.events.Source
import com.fenlazo.locator.presentation.settings.managefamily.companion.ManageFamilyMemberCompanionView
import com.fenlazo.locator.presentation.settings.managefamily.detail.viewmodel.FamilyMemberProfileViewModel
import com.fenlazo.locator.presentation.settings.managefamily.edit.EditFamilyMemberContract
import com.fenlazo.locator.presentation.settings.managefamily.locsettings.FamilyMemberLocationSettingsView
import com.fenlazo.locator.presentation.settings.managefamily.role.FamilyMemberRoleView
import com.fenlazo.locator.presentation.settings.managefamily.role.changerole.FamilyMemberChangeRoleView
import com.fenlazo.locator.presentation.settings.navigation.SettingsManageFamilyMemberAction
import com.fenlazo.locator.presentation.settings.navigation.SettingsManageFamilyMemberEditAction
import com.fenlazo.multidevice.navigation.CompanionDevicesAction
import com.fenlazo.ring.common.dagger.ActivityScope
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.BaseToolbarController
import com.fenlazo.ring.commons.clientflags.ClientFlags
import com.fenlazo.ring.commons.entities.Folder
import com.fenlazo.ring.commons.entities.LocationSharingSetting
import com.fenlazo.ring.commons.entities.User
import com.fenlazo.ring.commons.entities.vzw.VzwFamilyMemberRole
import com.fenlazo.ring.commons.ui.CenteredHeaderView
import com.fenlazo.ring.navigator.Action

import dagger.Component

import io.reactivex.Single

open class ManageFamilyMemberDetailView(bundle: Bundle) : BaseToolbarController<ManageFamilyMemberDetailContract.View, ManageFamilyMemberDetailContract.Presenter>(bundle), ManageFamilyMemberDetailContract.View, EditFamilyMemberContract.EditFamilyMemberListener {


    /**
     * Packs both values into the argument bundle, so the controller can be rebuilt from its bundle
     * alone.
     */
    constructor(userId: String, displayName: String) : this(Bundle().apply {
        putString(INTENT_USER_ID, userId)
        putString(INTENT_USER_NAME, displayName)
    })

    companion object {
        protected const val DIALOG_BUTTON_REMOVE = 1
        private const val DIALOG_BUTTON_FATAL = 2
        private const val INTENT_USER_ID = "stallone.USER_ID"
        private const val INTENT_USER_NAME = "stallone.USER_NAME"

        // The target must be a Controller, or the cast throws. It is stored as targetController so
        // that finishWithMessage can later hand a result back to it.
        fun create(target:EditFamilyMemberContract.EditFamilyMemberListener, userId:String, displayName:String): ManageFamilyMemberDetailView =
            ManageFamilyMemberDetailView(userId, displayName)
                .apply {
                    targetController = target as Controller
                }
    }

    /**
     * Activity-scoped component. UserIdModule gives the presenter graph the id of the member this
     * screen shows.
     */
    @ActivityScope
    @Component(dependencies = [SdkProvisions::class], modules = [UserIdModule::class])
    interface Injector {
        fun providePresenter(): ManageFamilyMemberDetailPresenter
    }

    /**
     * Built while the object is constructed. userId has no backing field and reads the bundle
     * already handed to the superclass, so it is ready here even though it is declared further
     * down.
     */
    private val injector = DaggerManageFamilyMemberDetailView_Injector
            .builder()
            .sdkProvisions(SdkProvisions.get())
            .userIdModule(UserIdModule(userId))
            .build()

    /**
     * A missing name gives an empty string instead of null.
     */
    private val displayName: String
        get() = getArgs().getString(INTENT_USER_NAME).orEmpty()

    /**
     * Read through getRequiredString rather than with the empty fallback used for displayName.
     */
    private val userId: String
        get() = args.getRequiredString(INTENT_USER_ID)

    private lateinit var mainView: View
    /**
     * Stays null when the inflated layout has no header view, and hasHeader() then switches the
     * screen to toolbar mode.
     */
    var header: CenteredHeaderView? = null
    lateinit var edit: ActionRow
    lateinit var role: ActionRow
    lateinit var location: ActionRow
    lateinit var companion: ActionRow
    lateinit var remove: Button
    /**
     * Holds the user between showRemoveDialog and the dialog's button callback, which only
     * receives a button id.
     */
    var dialogUser: User? = null

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        // The layout is chosen once per view from the client flag. bindProfile and
        // updateLocationRow check the same flag again to pick styling that suits each layout.
        val view = inflater.inflate(if(ClientFlags.get().x3IntegrationMFM)
            R.layout.view_manage_family_member_detail_experimental
        else R.layout.view_manage_family_member_detail, container, false)

        mainView = view.findViewById(R.id.manage_family_member_detail_main_view)
        header = view.findViewById(R.id.manage_family_member_detail_header)
        edit = view.findViewById(R.id.manage_family_member_detail_edit)
        role = view.findViewById(R.id.manage_family_member_detail_role)
        location = view.findViewById(R.id.manage_family_member_detail_location)
        companion = view.findViewById(R.id.manage_family_member_detail_companion)
        remove = view.findViewById(R.id.manage_family_member_detail_remove)

        return view
    }

    override fun onAttach(view: View) {
        // The accessibility flag is set before super.onAttach so that the base controller's attach
        // logic already sees it.
        view.announceForAccessibility(getString(R.string.content_desc_profile_screen))
        isAccessibilityTitleSet = true
        super.onAttach(view)
        // If header is null, the safe call gives null and the elvis puts the edit handler on the
        // edit row instead. In header mode only the header's action opens the editor.
        header?.setOnActionClickListener { presenter.onEditClicked() } ?: edit.onClick { presenter.onEditClicked() }

        role.onClick { presenter.onRoleClicked() }
        companion.onClick { presenter.onCompanionClicked() }
        remove.onClick { presenter.onRemoveClicked() }
        location.onClick { presenter.onLocationClicked() }
    }

    override fun createPresenterInstance(): ManageFamilyMemberDetailContract.Presenter = injector.providePresenter()

    /**
     * A null role is passed on as null. This controller goes along as the listener, so the edit
     * screen can report back through onNameUpdated.
     */
    override fun openEditFamilyMember(user: User, role: VzwFamilyMemberRole?) = navigate(SettingsManageFamilyMemberEditAction(user, role?.value, this))

    /**
     * The given action is ignored, and the companion screen opens for the user.
     */
    override fun onTamperAction(user: User, action: Action<*>) = openCompanion(user)

    override fun openInvitedPairing(user: User) = navigate(OnboardPairInvitedAction(Source.MANAGE_FAMILY.sourceValue, user.id, user.displayName), SettingsManageFamilyMemberAction::class.java)

    override fun openCompanion(user: User) = pushController(ManageFamilyMemberCompanionView(Source.MANAGE_FAMILY.sourceValue, user.id, user.displayName))

    override fun startOnboardPair(user: User) = navigate(OnboardPairAction(Source.MANAGE_FAMILY.sourceValue, user.id, user.displayName))

    override fun openAdaptivePairingStatus(user: User) = pushController(AdaptivePairingChildStatusView(Source.MANAGE_FAMILY.sourceValue, user.id, user.displayName))

    override fun openAppControls(user: User) = startActivity(AppControlsActivity.createIntent(activity, userId, user.displayName, null, null, null, Source.MANAGE_FAMILY))

    override fun openLocationSettings(user: User) = pushController(FamilyMemberLocationSettingsView(user.id, user.displayName))

    override fun openRoleEditor(user: User) = pushController(FamilyMemberRoleView(user.id, user.displayName))

    override fun openChangeRole(user: User) = pushController(FamilyMemberChangeRoleView(user.id, user.displayName))

    override fun openCompanionDevices(folder: Folder) = navigate(CompanionDevicesAction(Source.MANAGE_FAMILY.sourceValue, folder.id, folder.displayName))

    /**
     * The request code ties the confirm button back to DIALOG_BUTTON_REMOVE in
     * onDialogButtonClicked.
     */
    override fun showRemoveDialog(user: User) {
        dialogUser = user

        dialogBuilder()
            .setTitle(R.string.remove_family_dialog_title)
            .setMessage(getString(R.string.remove_family_dialog_subtitle, user.displayName))
            .setPositiveButtonText(R.string.remove_member)
            .setNegativeButtonText(R.string.cancel)
            .setRequestCode(DIALOG_BUTTON_REMOVE)
            .show()
    }

    /**
     * With no stored user, confirming remove does nothing.
     */
    override fun onDialogButtonClicked(buttonId: Int) {
        super.onDialogButtonClicked(buttonId)
        when (buttonId) {
            DIALOG_BUTTON_REMOVE -> dialogUser?.let { presenter.removeFamilyMember(it) }
            DIALOG_BUTTON_FATAL -> closeScreen()
        }
    }

    /**
     * Cancelling is possible because showFatalError makes its dialog cancelable. Dismissing the
     * fatal dialog closes the screen just as pressing OK does.
     */
    override fun onDialogCancelled(requestCode: Int) {
        super.onDialogCancelled(requestCode)
        when (requestCode) {
            DIALOG_BUTTON_FATAL -> closeScreen()
        }
    }

    /**
     * No request code is set, so pressing OK matches neither branch in onDialogButtonClicked and
     * the screen stays open.
     */
    override fun showRemoveError(t: Throwable) {
        Log.e("Problem while removing family member", t)
        dialogBuilder()
            .setTitle(R.string.error_title)
            .setMessage(R.string.error_fatal_message)
            .setPositiveButtonText(R.string.ok)
            .show()
    }

    override fun showFatalError() {
        dialogBuilder()
            .setMessage(getString(R.string.error_fatal_message))
            .setCancelable(true)
            .setPositiveButtonText(R.string.ok)
            .setRequestCode(DIALOG_BUTTON_FATAL)
            .show()
    }

    /**
     * If the target listens for edit results, this controller pops itself first and then forwards
     * the message. A name edit can thus climb several screens, with each one closing. A null or
     * non-listener target just closes the screen.
     */
    override fun finishWithMessage(message: String) {
        targetController.let { listener ->
            if (listener is EditFamilyMemberContract.EditFamilyMemberListener) {
                router.popController(this) //pop current view
                listener.onNameUpdated(message)
            } else {
                finish()
            }
        }
    }

    /**
     * Called by the edit screen opened from openEditFamilyMember. It ends this screen and passes
     * the message on to its own target.
     */
    override fun onNameUpdated(resultMessage: String) {
        finishWithMessage(resultMessage)
    }

    override fun showCannotChangeRoleSnackbar() {
        makeSnackbar(R.string.family_member_cannot_change_role_snackbar, 0).show()
    }

    override fun finish() = closeScreen()

    /**
     * The header block uses apply, which returns the header itself, so the run block runs only
     * when header is null.
     */
    override fun bindProfile(model: FamilyMemberProfileViewModel) {
        header?.apply {
            setTitle(model.user.displayName)
            setSubtitle(model.user.mdn)

            model.photo?.let {
                val image = BitmapDrawable(resources, it)
                setImage(image)
            }
        } ?: run {
            // In toolbar mode getSubTitle() gives the name from the bundle, so the toolbar is
            // reset only when the loaded name differs from it.
            if (getSubTitle() != model.user.displayName) {
                setToolbarTitles(getTitle(), model.user.displayName)
            }

            edit.setTitle(model.user.displayName)

            model.photo?.let {
                edit.setIconDrawable(BitmapDrawable(resources, it))
            }
        }


        // role
        val isActive = model.user.active == true
        // Any role outside the three listed, including the else case, shows the child label.
        val roleSubtitle = when(model.role) {
            VzwFamilyMemberRole.PRIMARY_ADMIN -> R.string.manage_role_primary_parent
            VzwFamilyMemberRole.SECONDARY_ADMIN -> R.string.manage_role_parent
            VzwFamilyMemberRole.MANAGED_USER -> R.string.manage_role_child
            else -> R.string.manage_role_child
        }

        role.setSubtitle(roleSubtitle)
        // active must be exactly true. Null counts as inactive and hides the role row.
        role.setVisibility(isActive, View.GONE)

        // location sharing
        updateLocationRow(model)

        // companion on the go
        companion.setVisibility(isActive && !model.role.isAdmin && model.isOnTheGoProtectionEnabled, View.GONE)

        // set visibility on location selector row
        location.setVisibility(model.showLocation && model.isOnTheGoProtectionEnabled, View.GONE)

        // This styling applies only to the non-experimental layout. The device-count branch or the
        // pairing branch below may override it.
        if (!ClientFlags.get().x3IntegrationMFM) {
            val subtitleAppearance = if (ClientFlags.get().x3IntegrationPairingMFM)
                R.style.Ring_TextAppearance_DetailMemberRowSubtitlesInactivePairingFirst
            else R.style.Ring_TextAppearance_DetailMemberRowSubtitlesInactive
            companion.setSubtitleTextAppearance(subtitleAppearance)
        }

        // The count is passed twice: once to choose the plural form and once as the format
        // argument. If the view or its context is gone, the subtitle is set to null.
        if (ClientFlags.get().x3IntegrationMFMCountOfDevices) {
            //countOfDevices
            val res = view?.context?.resources?.getQuantityString(R.plurals.manage_family_member_detail_companion_multi_device, model.countOfDevices, model.countOfDevices)
            companion.setSubtitle(res)
            // A member with zero devices gets a disabled companion row, so tapping it does
            // nothing.
            if (model.countOfDevices == 0) {
                companion.setEnabled(false)
            } else {
                companion.setEnabled(true)
                if (!ClientFlags.get().x3IntegrationMFM) {
                    companion.setSubtitleTextAppearance(R.style.Ring_TextAppearance_DetailMemberRowSubtitlesActive)
                }
            }
        } else {
            //adaptive pairing
            Log.d("select based on ${model.enrollmentStates}")
            // Branch order matters. For example, a member who is both new and invited but
            // uninstalled gets the finish-setup subtitle, since that check comes first. Each
            // Triple holds the subtitle, whether a secondary action is offered, and whether the
            // warning icon and critical status apply.
            val (subtitle, canGoToAction, showItsOnRequired) = when {
                model.isAdaptivePairingInvitedButUninstalled() || model.isAdaptivePairingFinishSetup ->
                    Triple(getString(R.string.manage_family_member_detail_finish_setup_subtitle), true, false)

                model.isPaired() ->
                    Triple(getString(R.string.manage_family_member_detail_companion_paired_subtitle), false, false)

                model.isNew() ->
                    Triple(getString(R.string.manage_family_member_detail_companion_subtitle, displayName), true, true)

                else ->
                    Triple(getString(R.string.companion_not_work_correctly), true, true)
            }

            companion.setSubtitle(subtitle)
            // The secondary action shows the warning icon only when showItsOnRequired is true. For
            // a paired member it is reset to empty text, no icon and a listener that does nothing.
            if (ClientFlags.get().x3IntegrationPairingMFM) {
                val tamperResistTextExperiment = requireActivity().resources.getDrawable(R.drawable.ic_pairing_issue, null)
                if (canGoToAction) {
                    val iconExperiment = if (showItsOnRequired) tamperResistTextExperiment else null
                    companion.setSecondaryAction(iconExperiment,
                        getString(R.string.manage_family_member_detail_companion_subtitle, displayName),
                        View.OnClickListener {
                            presenter.onCompanionClicked()
                        })
                } else {
                    companion.setSecondaryAction("",null, {})
                }
            }
            // In the experimental layout, paired shows ACCENT and a required action shows
            // CRITICAL. The finish-setup case (action offered, not required) leaves the status
            // unchanged.
            if (ClientFlags.get().x3IntegrationMFM) {
                if (model.isPaired()) {
                    companion.setSubtitleStatus(ColorStatus.ACCENT)
                } else {
                    if (canGoToAction && showItsOnRequired) {
                        companion.setSubtitleStatus(ColorStatus.CRITICAL)
                    }
                }
            } else {
                // In the default layout, only the states that need attention keep the inactive
                // appearance set earlier.
                if (!showItsOnRequired) {
                    companion.setSubtitleTextAppearance(R.style.Ring_TextAppearance_DetailMemberRowSubtitlesActive)
                }
            }
        }
        // remove family member button
        remove.setVisibility(model.showRemove, View.GONE)

        // finally show the view
        mainView.setVisibility(true)
    }

    /**
     * In header mode the toolbar gets no title, because the header already shows the name.
     */
    override fun getTitle(): String? {
        return if (!hasHeader()) {
            resources?.getString(R.string.manage_family_member_detail_title)
        } else {
            null
        }
    }

    override fun getSubTitle(): String? {
        return if (!hasHeader()) {
            displayName
        } else {
            null
        }
    }

    /**
     * The divider appears only in toolbar mode.
     */
    override fun shouldShowDivider(): Boolean = !hasHeader()

    override fun onNavigateUp() = navigateBack()

    /**
     * The dimension is read when the Single is subscribed, on the UI scheduler. If resources is
     * null at that moment, the !! makes the Single emit a NullPointerException as its error.
     */
    override fun getProfilePhotoSize(): Single<Int> {
        return Single.fromCallable {
            resources!!.getDimensionPixelSize(R.dimen.family_list_profile_photo_size)
        }.subscribeOn(Rx2Schedulers.ui())
    }

    /**
     * Only meaningful after createView, since header stays null until then.
     */
    fun hasHeader() = header != null

    /**
     * Open for subclasses to override. bindProfile calls this and then sets the location row's
     * visibility again without the isActive check. So for showLocation true, active false and
     * on-the-go protection enabled, the row hidden here ends up visible.
     */
    open fun updateLocationRow(model: FamilyMemberProfileViewModel) {
        val isActive = model.user.active == true
        location.setVisibility(model.showLocation && isActive, View.GONE)

        // The member is looked up in the group by the user's id, and its setting picks the
        // subtitle.
        val member = model.group.getGroupMember(model.user.id)
        val locationSharing = member.locationSharingSetting

        // A setting outside the three known values, or no setting, leaves the subtitle empty.
        val subtitleId = when (locationSharing) {
            LocationSharingSetting.DO_NOT_SHARE -> getString(R.string.manage_family_member_detail_location_label_none)
            LocationSharingSetting.SHARE_WITH_ADMINS -> getString(R.string.manage_family_member_detail_location_label_parents)
            LocationSharingSetting.SHARE_WITH_ALL -> getString(R.string.manage_family_member_detail_location_label_all)
            else -> ""
        }
        location.setSubtitle(subtitleId)


        // Only the default layout colours the subtitle: inactive for DO_NOT_SHARE, active for any
        // other value, including unknown ones.
        if (!ClientFlags.get().x3IntegrationMFM) {
            if (locationSharing == LocationSharingSetting.DO_NOT_SHARE) {
                location.setSubtitleTextAppearance(R.style.Ring_TextAppearance_DetailMemberRowSubtitlesInactive)
            } else {
                location.setSubtitleTextAppearance(R.style.Ring_TextAppearance_DetailMemberRowSubtitlesActive)
            }
        }
    }
}
