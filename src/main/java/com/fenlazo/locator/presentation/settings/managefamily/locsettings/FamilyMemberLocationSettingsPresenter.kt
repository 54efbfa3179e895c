/*
 * Loads the current group and the edited member, then shows the member's sharing setting and name,
 * and hides the parents choice for an admin member. The view reports each pick to selectSetting.
 * saveSetting then closes, saves, or first asks for the location permission, and the permission
 * callbacks either save the pick or roll it back to the stored setting. saved follows the server
 * value after each successful save, so saving the same choice again only closes.
 */
package com.fenlazo.locator.presentation.settings.managefamily.locsettings

import com.fenlazo.locator.analytics.SettingsEvents
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.group.GroupService
import com.fenlazo.locator.bizlogic.user.UserFinderService
import com.fenlazo.ring.common.analytics.OsPermissionAction
import com.fenlazo.ring.common.analytics.PermissionEvents
import com.fenlazo.ring.common.analytics.PermissionType
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.commons.base.BasePresenter
import com.fenlazo.ring.commons.entities.Group
import com.fenlazo.ring.commons.entities.LocationSharingSetting
import com.fenlazo.ring.commons.entities.UserRole

/**
 * With whom a member's location is shared: everyone, the parents only, or no one. Parents have no
 * "parents only" choice. The signed-in user who starts sharing its own location first grants this
 * phone the location permission; without it the old setting stays.
 */
class FamilyMemberLocationSettingsPresenter(
        private val userId: String,
        private val currentGroupAndUserService: CurrentGroupAndUserService,
        private val userFinderService: UserFinderService,
        private val groupService: GroupService,
        private val settingsEvents: SettingsEvents,
        private val permissionEvents: PermissionEvents
) : BasePresenter<FamilyMemberLocationSettingsContract.View>(), FamilyMemberLocationSettingsContract.Presenter {

    /**
     * Null until loadData succeeds; save does nothing while it is null.
     */
    private var group: Group? = null
    /**
     * True when the edited member is the signed-in user, the only case that needs the permission.
     */
    private var self = false
    private var saved: LocationSharingSetting? = null
    /**
     * The pick not yet saved; null until the view reports one.
     */
    private var selected: LocationSharingSetting? = null

    override fun loadData() {
        addDisposable(currentGroupAndUserService.currentGroupAndUser.toSingle()
                .flatMap { current ->
                    userFinderService.getGroupMember(current.group, userId).toSingle().map { Pair(current, it) }
                }
                .subscribeOn(Rx2Schedulers.io())
                .observeOn(Rx2Schedulers.ui())
                .subscribe({ (current, user) ->
                    group = current.group
                    self = current.user.id == userId
                    val member = current.group.getGroupMember(userId)
                    // A member missing from the group counts as not admin and has no saved
                    // setting.
                    val admin = member?.role?.isAdmin == true
                    saved = member?.locationSharingSetting
                    // If the view is gone, the loaded state is still kept for the next attach, but
                    // nothing is shown or tracked.
                    val view = view ?: return@subscribe
                    if (admin) view.hideParentsChoice()
                    view.updateTextsWithName(user.displayName, member?.role == UserRole.PRIMARY_PARENT)
                    (selected ?: saved)?.let { view.setLocationSharingSetting(it) }
                    settingsEvents.trackUserEvent("settings_locationSharingView", userId)
                }, { view?.showFatalError() }))
    }

    override fun selectSetting(setting: LocationSharingSetting) {
        selected = setting
    }

    override fun saveSetting() {
        val setting = selected
        when {
            // Closes without a call when nothing was picked or when the stored value was picked
            // again.
            setting == null || setting == saved -> view?.finish()
            // Example: when the signed-in user picks any setting other than DO_NOT_SHARE, saving
            // waits for the permission. DO_NOT_SHARE, or any pick for another member, saves at
            // once.
            self && setting != LocationSharingSetting.DO_NOT_SHARE -> view?.requestLocationPermission()
            else -> save(setting)
        }
    }

    override fun onLocationPermissionGranted() {
        permissionEvents.trackPromptAction(PermissionType.LOCATION, OsPermissionAction.APPROVED)
        // Saves the pending pick. With no pick, only the prompt result is tracked.
        selected?.let { save(it) }
    }

    override fun onLocationPermissionRequestGranted() = onLocationPermissionGranted()

    override fun onLocationPermissionDenied() {
        permissionEvents.trackPromptAction(PermissionType.LOCATION, OsPermissionAction.DENIED)
        // The pick falls back to the stored value, and the view checks that value again without
        // reporting it back as a new pick.
        selected = saved
        saved?.let { view?.setPermissionChecked(it) }
    }

    private fun save(setting: LocationSharingSetting) {
        val group = group ?: return
        addDisposable(groupService.changeLocationSharing(group, userId, setting)
                .subscribeOn(Rx2Schedulers.io())
                .observeOn(Rx2Schedulers.ui())
                .subscribe({
                    // Recorded only after the server accepts it. A failure shows the fatal error
                    // and leaves saved as it was.
                    saved = setting
                    view?.finish()
                }, { view?.showFatalError() }))
    }
}
