package com.fenlazo.locator.presentation.settings.managefamily.add

import com.fenlazo.ring.commons.base.ConductorContract

/**
 * Choosing the account's lines to add as family members, each with an optional name.
 */
interface AddFamilyMemberContract {

    interface View : ConductorContract.View {
        /** The lines that can be added; the names already in the family can't be given again. */
        fun updateMembers(newMembers: List<PotentialFamilyMember>, currentMemberNames: List<String>)

        /** The account has no line left to add. */
        fun showNoMembers()

        fun setAddEnabled(enable: Boolean)

        fun finish()

        fun showError(e: Throwable)

        fun onFamilyAdded()
    }

    interface Presenter : ConductorContract.Presenter<View> {
        fun updateName(mdn: String, name: String)

        fun onDone()

        fun removeMember(mdn: String)

        fun selectMember(mdn: String)

        fun updateFamily()
    }
}
