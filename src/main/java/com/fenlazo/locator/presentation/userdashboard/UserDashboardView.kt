/*
 * Hosts the dashboard screen for one folder, whose id travels in the argument bundle under
 * "FOLDER_ID". The presenter comes from an injector scoped with that id. On view creation, two
 * child routers get their own screens: network insights and the device list. showUserInfo then
 * takes a DashboardUserInfo and uses it to toggle the header, the child widgets and the cards, and
 * to cache the menu flags. Those flags take effect through updateMenuVisibility once the options
 * menu is invalidated. Dialog request codes 1, 2 and 3 tie each dialog to its follow-up in the
 * result handlers.
 */
package com.fenlazo.locator.presentation.userdashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView

import com.avast.android.ui.view.card.Card
import com.bluelinelabs.conductor.ChangeHandlerFrameLayout
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.cni.contentfiltering.screens.navigation.OnboardAgeAction
import com.fenlazo.locator.R
import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.locator.events.Source
import com.fenlazo.locator.presentation.dashboard.controls.AllControlsContract
import com.fenlazo.locator.presentation.dashboard.controls.AllControlsView
import com.fenlazo.locator.presentation.dashboard.location.LocationWidgetContract
import com.fenlazo.locator.presentation.dashboard.location.LocationWidgetView
import com.fenlazo.locator.presentation.dashboard.navigation.ContentFiltersAction
import com.fenlazo.locator.presentation.dashboard.navigation.DashboardAction
import com.fenlazo.locator.presentation.dashboard.navigation.LocationAlertsAction
import com.fenlazo.locator.presentation.dashboard.navigation.NetworkInsightsWidgetFolderAction
import com.fenlazo.locator.presentation.dashboard.navigation.UsageLimitsAction
import com.fenlazo.locator.presentation.map.navigation.MapAction
import com.fenlazo.locator.presentation.settings.managefamily.edit.EditFamilyMemberContract
import com.fenlazo.locator.presentation.settings.managefamily.locsettings.FamilyMemberLocationSettingsView
import com.fenlazo.locator.presentation.settings.navigation.SettingsManageFamilyMemberEditAction
import com.fenlazo.locator.presentation.userdashboard.pauseinternet.FolderPauseInternetView
import com.fenlazo.multidevice.navigation.AddDevicesAction
import com.fenlazo.multidevice.navigation.CreateDeviceAction
import com.fenlazo.multidevice.navigation.DeviceDetailAction
import com.fenlazo.multidevice.navigation.DeviceListAction
import com.fenlazo.multidevice.navigation.EditCreatedDeviceAction
import com.fenlazo.multidevice.navigation.FolderDetailAction
import com.fenlazo.multidevice.navigation.InstallParentAppAction
import com.fenlazo.multidevice.navigation.ProtectOnTheGoSelectDeviceAction
import com.fenlazo.multidevice.navigation.SelectPrimaryDeviceAction
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.BaseToolbarController
import com.fenlazo.ring.commons.base.dashboard.SwappableFolderId
import com.fenlazo.ring.commons.base.dashboard.SwappableUserId
import com.fenlazo.ring.commons.base.pauseinternet.PauseInternetContract
import com.fenlazo.ring.commons.entities.Group
import com.fenlazo.ring.commons.entities.User
import com.fenlazo.ring.commons.entities.vzw.VzwFamilyMemberRole

/**
 * {@link BaseToolbarController} that displays {@link UserDashboardContract.View}.
 *
 */
class UserDashboardView(args: Bundle) : BaseToolbarController<UserDashboardContract.View,
                                                      UserDashboardContract.Presenter>(args),
                                         UserDashboardContract.View,
                                         EditFamilyMemberContract.EditFamilyMemberListener {

    /**
     * Wraps the id with createArgs, so a screen built from an id and one rebuilt from its saved
     * bundle read the same key.
     */
    constructor(folderId: String) : this(createArgs(folderId))

    /**
     * The key must match the one createArgs writes; if either side is renamed, the id cannot be
     * found.
     */
    private val folderId: String = WhereUtil.getStringArgument(args, "FOLDER_ID")

    /**
     * These flags are cached between showUserInfo and updateMenuVisibility. They start false, so
     * all four menu items stay hidden until an info with a non-null userId arrives.
     */
    private var showChangeNameOption = false
    private var showChangeLocationOption = false
    private var showRemoveProfileOption = false
    private var showChangePrimaryDeviceOption = false

    /**
     * Built once per controller, with folderId passed to setUserId, so the presenter it creates is
     * bound to this folder for the controller's lifetime.
     */
    private val injector = DaggerUserDashboardInjector.Builder()
            .setSdkProvisions(SdkProvisions.get())
            .setUserId(folderId)
            .build()

    override fun createPresenterInstance(): UserDashboardContract.Presenter = injector.createPresenter()

    /**
     * Passing false keeps the inflated layout detached, so the caller can attach it to the
     * container itself.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.screen_user_dashboard, container, false)
    }

    /**
     * Each child router gets its screen once per view creation. The device list holder is mounted
     * here unconditionally, and showUserInfo later only toggles its visibility.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val networkInsightsAction = NetworkInsightsWidgetFolderAction(folderId)
        val networkInsightsRouter = getChildRouter(view.findViewById<ChangeHandlerFrameLayout>(R.id.user_dash_network_insights))
        navigateInRouter(networkInsightsAction, networkInsightsRouter)

        val deviceListAction = DeviceListAction(folderId = folderId)
        val deviceListRouter = getChildRouter(view.findViewById<ChangeHandlerFrameLayout>(R.id.user_dash_device_list_holder))
        navigateInRouter(deviceListAction, deviceListRouter)
    }

    override fun getMenuResource(): Int {
        return R.menu.menu_user_dashboard
    }

    /**
     * Returns true only for the four known ids, so other items fall through to default handling.
     * Changing the primary device navigates directly. The other three go through the presenter,
     * and the safe call skips them if there is no presenter yet.
     */
    override fun onMenuItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.item_user_dashboard_change_name -> presenter?.onChangeNameClicked()
            R.id.item_user_dashboard_change_location -> presenter?.onChangeLocationClicked()
            R.id.item_user_dashboard_change_primary_device -> navigate(SelectPrimaryDeviceAction(folderId))
            R.id.item_user_dashboard_remove_profile -> presenter?.onRemoveProfileClicked()
            else -> {
                return false
            }
        }
        return true
    }

    /**
     * Closes this screen once the edit flow reports a new name.
     */
    override fun onNameUpdated(resultMessage: String) {
        navigateBack()
    }

    /**
     * The safe calls let a menu without one of these items pass without error.
     */
    override fun updateMenuVisibility(menu: Menu) {
        menu.findItem(R.id.item_user_dashboard_change_name)?.isVisible = showChangeNameOption
        menu.findItem(R.id.item_user_dashboard_change_location)?.isVisible = showChangeLocationOption
        menu.findItem(R.id.item_user_dashboard_change_primary_device)?.isVisible = showChangePrimaryDeviceOption
        menu.findItem(R.id.item_user_dashboard_remove_profile)?.isVisible = showRemoveProfileOption
    }

    override fun openDeviceDetail(deviceId: String) {
        navigate(DeviceDetailAction(deviceId))
    }

    /**
     * For example, a non-null installParentAppCard shows the pre-scout header and hides the scroll
     * view; a null one does the reverse.
     */
    override fun showUserInfo(info: DashboardUserInfo) {
        viewOrThrow.findViewById<TextView>(R.id.user_dash_user_name).text = info.displayName
        viewOrThrow.findViewById<TextView>(R.id.user_dash_pre_scout_user_name).text = info.displayName

        // Setup header views and hide or display them as appropriate
        val isInstallParentAppCard = info.installParentAppCard != null
        WhereUtil.setVisible(viewOrThrow.findViewById<LinearLayout>(R.id.user_dash_admin_pre_scout), isInstallParentAppCard)
        WhereUtil.setVisible(viewOrThrow.findViewById<NestedScrollView>(R.id.scroll_view), !isInstallParentAppCard)

        val pauseInternetView = viewOrThrow.findViewById<ChangeHandlerFrameLayout>(R.id.user_dash_pause_internet_holder)
        val showPause = info.showPause
        val folderId = info.folderId
        // The pause child is attached only the first time showPause is true. Later calls reuse it.
        // If showPause turns false, the child stays attached and only its holder is hidden.
        var hasPauseInternetChild = getChildRouter(pauseInternetView).hasRootController()
        if (showPause && !hasPauseInternetChild) {
            setChildRootController(pauseInternetView, FolderPauseInternetView())
            hasPauseInternetChild = true
        }

        // Searches every child router's root controller for the first one implementing
        // PauseInternetContract.View and hands it the new folder id. This needs that controller to
        // also implement SwappableFolderId, or the cast throws. The update runs even while the
        // holder is hidden.
        if (folderId != null && hasPauseInternetChild) {
            (childRouters
                    .map { it.getControllerWithTag("ROOT_CHILD_CONTROLLER_TAG") }
                    .first { it is PauseInternetContract.View } as SwappableFolderId)
                    .setNewFolderId(folderId)
        }
        // Visibility is applied on every call, so hiding works even though the child controller is
        // never removed.
        WhereUtil.setVisible(pauseInternetView, showPause)

        // Each card follows the same rule: null info hides the card, and non-null info fills it
        // and shows it.
        val addDevicesCardInfo = info.addDevicesCard
        val addDevicesLayout = viewOrThrow.findViewById<View>(R.id.user_dash_add_devices_card)
        setupCard(addDevicesCardInfo, addDevicesLayout)

        val protectOnTheGoCardInfo = info.protectDevicesCard
        val protectOnTheGoLayout = viewOrThrow.findViewById<View>(R.id.user_dash_protect_devices_card)
        setupCard(protectOnTheGoCardInfo, protectOnTheGoLayout)

        val setupControlsCardInfo = info.setupControlsCard
        val setupControlsLayout = viewOrThrow.findViewById<View>(R.id.user_dash_setup_controls_card)
        setupCard(setupControlsCardInfo, setupControlsLayout)

        val installParentAppCardInfo = info.installParentAppCard
        val installParentAppLayout = viewOrThrow.findViewById<View>(R.id.user_dash_install_parent_app_card)
        setupCard(installParentAppCardInfo, installParentAppLayout)

        // The location widget is touched only when a user id is known. If userId is null, the
        // holder keeps whatever visibility it had from an earlier call.
        if (info.userId != null) {
            val locationView = viewOrThrow.findViewById<ChangeHandlerFrameLayout>(R.id.user_dash_location_holder)
            val showLocation = info.showLocation
            val id = info.userId
            var hasLocationChild = getChildRouter(locationView).hasRootController()
            if (showLocation && !hasLocationChild) {
                // The child controller is created once and then retargeted by setNewUserId, so
                // switching users reuses the same widget.
                setChildRootController(locationView, LocationWidgetView())
                hasLocationChild = true
            }

            // Looks up the child by contract. It must also implement SwappableUserId, or the cast
            // throws.
            if (id != null && hasLocationChild) {
                (childRouters
                        .map { it.getControllerWithTag("ROOT_CHILD_CONTROLLER_TAG") }
                        .first { it is LocationWidgetContract.View } as SwappableUserId)
                        .setNewUserId(id)
            }
            WhereUtil.setVisible(locationView, showLocation)
        }

        // The controls widget follows the same attach-once, retarget, then set-visibility sequence
        // as the location widget, also only when a user id is known.
        if (info.userId != null) {
            val allControlsView = viewOrThrow.findViewById<ChangeHandlerFrameLayout>(R.id.user_dash_all_controls_holder)
            val showControls = info.showControls
            val id = info.userId
            var hasAllControlsChild = getChildRouter(allControlsView).hasRootController()
            if (showControls && !hasAllControlsChild) {
                setChildRootController(allControlsView, AllControlsView())
                hasAllControlsChild = true
            }

            if (id != null && hasAllControlsChild) {
                (childRouters
                        .map { it.getControllerWithTag("ROOT_CHILD_CONTROLLER_TAG") }
                        .first { it is AllControlsContract.View } as SwappableUserId)
                        .setNewUserId(id)
            }
            WhereUtil.setVisible(allControlsView, showControls)
        }

        // Only visibility changes here; the device list child mounted in onViewCreated stays
        // attached.
        val deviceListHolder = viewOrThrow.findViewById<ChangeHandlerFrameLayout>(R.id.user_dash_device_list_holder)
        WhereUtil.setVisible(deviceListHolder, info.showDeviceList)

        // menu options are only updated when a user is known
        if (info.userId != null) {
            // With a null userId, these flags keep their previous values. invalidateOptionsMenu
            // asks the activity to prepare its options menu again, so the new flags can be
            // applied.
            showChangeNameOption = info.showMenuOptionChangeName
            showChangeLocationOption = info.showMenuOptionChangeLocation
            showRemoveProfileOption = info.showMenuOptionRemoveProfile
            showChangePrimaryDeviceOption = info.showMenuOptionChangePrimaryDevice
            activity?.invalidateOptionsMenu()
        }
    }

    /**
     * A non-null info fills the layout only when it is a Card. A layout of another type is made
     * visible but left unfilled.
     */
    fun setupCard(info: CardInfo?, layout: View) {
        info?.let {
            if (layout is Card) {
                layout.setTitle(it.title)
                layout.setFirstSubtitle(it.subtitle)
                layout.setIconResource(it.iconRes)

                // A null label clears both the text and the click action, so a listener set by an
                // earlier call does not linger.
                val label = it.buttonLabel
                if (label != null) {
                    layout.setPrimaryButtonText(label)
                    layout.setPrimaryButtonAction(View.OnClickListener { _ -> info.onButtonClicked() })
                } else {
                    layout.setPrimaryButtonText(null)
                    layout.setPrimaryButtonAction(null)
                }
            }
        }

        // Visibility follows only whether info is null, regardless of the layout's type.
        val isVisible = info != null
        WhereUtil.setVisible(layout, isVisible)
    }

    override fun onMapClicked(user: User) {
        navigate(MapAction(user))
    }

    override fun onLocationAlertsClicked(user: User) {
        navigate(LocationAlertsAction(user))
    }

    override fun onUsageLimitsClicked(group: Group, user: User, hasManageFamilyPermission: Boolean) {
        navigate(UsageLimitsAction(group, user, hasManageFamilyPermission))
    }

    override fun onContentFiltersClicked(userId: String, displayName: String, source: Source) {
        navigate(ContentFiltersAction(userId, displayName, source))
    }

    /**
     * A null role is passed on as null. This screen is handed over as the listener argument.
     */
    override fun onEditFamilyMember(user: User, role: VzwFamilyMemberRole?) {
        navigate(SettingsManageFamilyMemberEditAction(user, role?.value, this))
    }

    override fun onAddDevicesClicked(folderId: String) {
        // The navigation is set up with DashboardAction as its parent.
        navigateWithParent(AddDevicesAction(folderId), DashboardAction::class.java)
    }

    override fun onAgeOnboardingClicked(userId: String, displayName: String) {
        navigate(OnboardAgeAction(Source.USER_DASHBOARD.sourceValue, userId, displayName))
    }

    override fun onProtectOnTheGoSelected(folderId: String, displayName: String) {
        navigate(ProtectOnTheGoSelectDeviceAction(folderId, displayName))
    }

    override fun onInstallParentAppClicked() {
        // Same pattern as onAddDevicesClicked, but with FolderDetailAction as the parent.
        navigateWithParent(InstallParentAppAction(), FolderDetailAction::class.java)

    }

    override fun onFamilyMemberLocationClicked(user: User) {
        // Pushes the settings controller directly instead of going through a navigation action.
        pushController(FamilyMemberLocationSettingsView(user.id, user.displayName))
    }

    override fun openEditCreatedDevice(folderId: String, deviceId: String) {
        // The source is the protect-on-the-go value, not the device list one.
        val request = EditCreatedDeviceAction(Source.DASHBOARD_PROTECT_ON_THE_GO.sourceValue, folderId, deviceId)
        navigate(request)
    }

    override fun onCreateDeviceClicked(folderId: String) {
        // The source is passed as the enum constant's name, not its sourceValue, and the trailing
        // flag is fixed to true.
        navigate(CreateDeviceAction(Source.DEVICE_LIST.name, folderId, true))
    }

    /**
     * Request code 1 makes both dialog results navigate to the main dashboard.
     */
    override fun showErrorAndReturnToDashboard() {
        showGenericError(1)
    }

    /**
     * Request code 2 makes both dialog results navigate back.
     */
    override fun showErrorAndClose() {
        showGenericError(2)
    }

    /**
     * Both error paths show the same message; only the request code decides what happens after the
     * dialog closes.
     */
    fun showGenericError(requestCode: Int) {
        dialogBuilder()
                .setMessage(getString(R.string.generic_exception))
                .setCancelable(true)
                .setPositiveButton(R.string.ok)
                .setRequestCode(requestCode)
                .show()
    }

    /**
     * Codes 1 and 2 come from showGenericError and code 3 from showRemoveFamilyMemberDialog. Any
     * other code, such as that of the untagged error dialog in onRemoveMemberError, does nothing.
     */
    override fun onPositiveDialogResult(requestCode: Int) {
        super.onPositiveDialogResult(requestCode)
        when (requestCode) {
            1 -> navigate(DashboardAction())
            2 -> navigateBack()
            3 -> presenter.onRemoveMemberConfirmed()
            else -> {
            }
        }
    }

    /**
     * Codes 1 and 2 behave as in the positive case, so an error dialog leads to the same place
     * whichever button is used. Code 3, the removal Cancel button, falls into the empty branch and
     * removes nothing.
     */
    override fun onNegativeDialogResult(requestCode: Int) {
        super.onNegativeDialogResult(requestCode)
        when (requestCode) {
            1 -> navigate(DashboardAction())
            2 -> navigateBack()
            else -> {
            }
        }
    }

    override fun onNavigateBack() {
        navigateUp()
    }

    /**
     * The throwable is logged before a fixed error dialog is shown. That dialog sets no request
     * code, so its result triggers no navigation here.
     */
    override fun onRemoveMemberError(t: Throwable) {
        Log.e("Problem while removing family member", t)
        dialogBuilder()
                .setTitle(R.string.error_title)
                .setMessageRes(R.string.error_fatal_message)
                .setPositiveButton(R.string.ok)
                .show()
    }

    /**
     * Request code 3 links the Remove button to onPositiveDialogResult, which asks the presenter
     * to confirm the removal.
     */
    override fun showRemoveFamilyMemberDialog(user: User) {
        dialogBuilder()
                .setTitle(R.string.remove_family_dialog_title)
                .setMessage(getFormattedString(R.string.remove_family_dialog_subtitle, user.displayName))
                .setPositiveButton(R.string.remove_member)
                .setNegativeButton(R.string.cancel)
                .setRequestCode(3)
                .show()
    }

    override fun finish() {
        navigateBack()
    }

    companion object {

        /**
         * Writes the folder id under the key that the folderId field reads back.
         */
        fun createArgs(folderId: String): Bundle {
            val args = Bundle()
            args.putString("FOLDER_ID", folderId)
            return args
        }

    }
}
