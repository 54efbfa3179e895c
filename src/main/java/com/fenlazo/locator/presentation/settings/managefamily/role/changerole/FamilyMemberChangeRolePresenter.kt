/*
 * Loads the current group, reads the member's role from it and shows it as the selection.
 * onRoleSelected records the pick. onSaveClicked sends the pick to the group service only when it
 * differs from the loaded role, and closes the screen after a successful save or when there is
 * nothing to send.
 */
package com.fenlazo.locator.presentation.settings.managefamily.role.changerole

import com.fenlazo.locator.analytics.SettingsEvents
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.group.GroupService
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.commons.base.BasePresenter
import com.fenlazo.ring.commons.entities.Group
import com.fenlazo.ring.commons.entities.UserRole
import com.fenlazo.ring.commons.entities.util.GroupUtil

/**
 * Changes a member's role between parent and child. The primary parent's role is not offered:
 * selecting it is ignored, and saving the role the member already has only closes the screen.
 */
class FamilyMemberChangeRolePresenter(
        private val userId: String,
        private val currentGroupAndUserService: CurrentGroupAndUserService,
        private val groupService: GroupService,
        private val settingsEvents: SettingsEvents
) : BasePresenter<FamilyMemberChangeRoleContract.View>(), FamilyMemberChangeRoleContract.Presenter {

    private var group: Group? = null
    private var currentRole: UserRole? = null
    private var selectedRole: UserRole? = null

    override fun loadData() {
        addDisposable(currentGroupAndUserService.currentGroup.toSingle()
                .subscribeOn(Rx2Schedulers.io())
                .observeOn(Rx2Schedulers.ui())
                .subscribe({
                    group = it
                    // A member with no role in the group is treated as a child.
                    val role = GroupUtil.getUserRole(it, userId) ?: UserRole.CHILD
                    currentRole = role
                    // A pick made before a reload is kept rather than reset to the stored role.
                    selectedRole = selectedRole ?: role
                    // Non-null here, because it was just set to role if it had no value.
                    view?.showRole(selectedRole!!)
                    settingsEvents.trackEventWithRole("settings_profileChangeRoleView", role)
                }, { view?.showErrorAndFinish(it) }))
    }

    override fun onRoleSelected(role: UserRole) {
        if (role != UserRole.PRIMARY_PARENT) {
            selectedRole = role
        }
    }

    override fun onSaveClicked() {
        val group = group
        val role = selectedRole
        // Example: a member loaded as CHILD with CHILD still selected only closes, while picking
        // SECONDARY_PARENT calls changeRole. The screen also just closes when the group has not
        // loaded.
        if (group == null || role == null || role == currentRole) {
            view?.finish()
            return
        }
        addDisposable(groupService.changeRole(group, userId, role)
                .subscribeOn(Rx2Schedulers.io())
                .observeOn(Rx2Schedulers.ui())
                .subscribe({
                    // Kept in step with the server, so a second save of the same role only closes.
                    // Errors go to showErrorAndFinish.
                    currentRole = role
                    settingsEvents.trackEventWithRole("settings_profileRoleChanged", role)
                    view?.finish()
                }, { view?.showErrorAndFinish(it) }))
    }
}
