package com.fenlazo.locator.presentation.settings.managefamily.role.changerole

import com.fenlazo.ring.commons.base.ConductorContract
import com.fenlazo.ring.commons.entities.UserRole

/**
 * Contract between the [FamilyMemberChangeRoleView] and the [FamilyMemberChangeRolePresenter]: the
 * primary parent makes a member a parent or a child.
 */
interface FamilyMemberChangeRoleContract {

    interface View : ConductorContract.View {
        /** Shows the member's current role as the selected choice. */
        fun showRole(role: UserRole)

        fun finish()

        fun showErrorAndFinish(error: Throwable)
    }

    interface Presenter : ConductorContract.Presenter<View> {
        fun onRoleSelected(role: UserRole)

        /** Saves the selected role, then closes the screen. */
        fun onSaveClicked()
    }

    @dagger.Module
    class Module {
        @dagger.Provides
        fun providesPresenter(presenter: FamilyMemberChangeRolePresenter): Presenter = presenter
    }
}
