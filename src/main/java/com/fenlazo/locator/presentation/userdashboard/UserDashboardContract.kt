/*
 * Contract between the user dashboard presenter and its view. The presenter pushes each new
 * DashboardUserInfo through showUserInfo and calls several of the view's on...Clicked methods
 * itself to open screens. Removing a member takes two steps: onRemoveProfileClicked leads to
 * showRemoveFamilyMemberDialog, and confirming calls onRemoveMemberConfirmed, which ends in finish
 * or onRemoveMemberError.
 */
package com.fenlazo.locator.presentation.userdashboard

import com.fenlazo.locator.events.Source
import com.fenlazo.ring.commons.base.ConductorContract
import com.fenlazo.ring.commons.entities.Group
import com.fenlazo.ring.commons.entities.User
import com.fenlazo.ring.commons.entities.vzw.VzwFamilyMemberRole

/**
 * A profile's (folder's) dashboard: its member, cards and devices, with the menu to rename the
 * member, change their location settings or primary device, or remove them.
 */
interface UserDashboardContract {

    interface View : ConductorContract.View {
        fun showUserInfo(info: DashboardUserInfo)
        fun openDeviceDetail(deviceId: String)
        fun onMapClicked(user: User)
        fun onLocationAlertsClicked(user: User)
        fun onUsageLimitsClicked(group: Group, user: User, hasManageFamilyPermission: Boolean)
        fun onContentFiltersClicked(userId: String, displayName: String, source: Source)
        /**
         * UserDashboardPresenter passes a null role from the change-name option.
         */
        fun onEditFamilyMember(user: User, role: VzwFamilyMemberRole?)
        fun onAddDevicesClicked(folderId: String)
        fun onAgeOnboardingClicked(userId: String, displayName: String)
        fun onProtectOnTheGoSelected(folderId: String, displayName: String)
        fun onInstallParentAppClicked()
        fun onFamilyMemberLocationClicked(user: User)
        fun openEditCreatedDevice(folderId: String, deviceId: String)
        fun onCreateDeviceClicked(folderId: String)
        fun showErrorAndReturnToDashboard()
        fun showErrorAndClose()
        fun onNavigateBack()
        fun onRemoveMemberError(t: Throwable)
        fun showRemoveFamilyMemberDialog(user: User)
        /**
         * Called once the member's deletion completes.
         */
        fun finish()
    }

    interface Presenter : ConductorContract.Presenter<View> {
        fun onChangeNameClicked()
        fun onChangeLocationClicked()
        fun onRemoveProfileClicked()
        fun onRemoveMemberConfirmed()
    }
}
