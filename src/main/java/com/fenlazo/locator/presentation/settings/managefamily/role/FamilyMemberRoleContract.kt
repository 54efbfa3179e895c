package com.fenlazo.locator.presentation.settings.managefamily.role

import com.fenlazo.ring.commons.base.ConductorContract
import com.fenlazo.ring.commons.entities.UserRole

/**
 * Contract for mediates between the [FamilyMemberRoleView] and the [FamilyMemberRolePresenter].
 *
 */
interface FamilyMemberRoleContract {

    /**
     * Interface for a family member's role.
     */
    interface View : ConductorContract.View {
        /**
         * Show the family member's role.
         */
        fun showRole(role: UserRole, isCarrierAgnostic: Boolean)

        /**
         * Close the view.
         */
        fun finish()

        /**
         * Show an error and close the view.
         */
        fun showErrorAndFinish(error: Throwable)

    }

    /**
     * Interface for a presenter that displays a family member's roles.
     */
    interface Presenter : ConductorContract.Presenter<View> {

    }
}
