/*
 * Declares the two sides of the family member detail screen. The presenter receives user gestures
 * such as role, remove, companion, location, tamper and edit taps. The view offers the calls that
 * navigate, show dialogs and errors, or bind a FamilyMemberProfileViewModel. The presenter is
 * typed to this View through ConductorContract.Presenter.
 */
package com.fenlazo.locator.presentation.settings.managefamily.detail

import com.fenlazo.locator.presentation.settings.managefamily.detail.viewmodel.FamilyMemberProfileViewModel
import com.fenlazo.ring.commons.base.ConductorContract
import com.fenlazo.ring.commons.entities.Folder
import com.fenlazo.ring.commons.entities.User
import com.fenlazo.ring.commons.entities.vzw.VzwFamilyMemberRole
import com.fenlazo.ring.navigator.Action
import io.reactivex.Single

interface ManageFamilyMemberDetailContract {

    /**
     * Each method takes data that is already resolved, such as a User, Folder or view model.
     * getProfilePhotoSize is the only one that returns a value, and it does so as a Single that a
     * caller must subscribe to.
     */
    interface View : ConductorContract.View {
        fun showFatalError()
        fun finish()
        fun showRemoveDialog(user: User)
        fun openRoleEditor(user: User)
        fun openCompanion(user: User)
        fun openChangeRole(user: User)
        fun showRemoveError(throwable: Throwable)
        fun bindProfile(model: FamilyMemberProfileViewModel)
        fun showCannotChangeRoleSnackbar()
        fun onTamperAction(user: User, action: Action<*>)
        fun startOnboardPair(user: User)
        fun finishWithMessage(message: String)
        fun openInvitedPairing(user: User)
        fun openAdaptivePairingStatus(user: User)
        fun getProfilePhotoSize(): Single<Int>
        fun onNavigateUp()
        fun openCompanionDevices(folder: Folder)
        fun openAppControls(user: User)
        fun openLocationSettings(user: User)
        fun openEditFamilyMember(user: User, role: VzwFamilyMemberRole?)
    }

    interface Presenter : ConductorContract.Presenter<View> {
        fun onRoleClicked()
        fun onRemoveClicked()
        fun onCompanionClicked()
        fun onLocationClicked()
        fun onMemberSelected(user: User)
        fun onTamperClicked()
        fun onEditClicked()
        /**
         * Takes the User to remove as an argument, while the click callbacks above take none.
         */
        fun removeFamilyMember(user: User)
    }

}
