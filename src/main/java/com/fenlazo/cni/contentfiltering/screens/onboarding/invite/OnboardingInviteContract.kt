/*
 * Defines the invite step of onboarding as a view and presenter pair. The presenter handles next,
 * invite and resume events and sends an invite to a contact over SMS or email. The view shows the
 * invite, its status for each contact, errors and loading.
 */
package com.fenlazo.cni.contentfiltering.screens.onboarding.invite

import com.fenlazo.ring.commons.base.ConductorContract

interface OnboardingInviteContract {

    interface View : ConductorContract.View {
        fun showInvite(inviteType: InviteType, contact: String, name: String)
        fun showInviteStatus(contact: String, name: String, status: String, success: Boolean)
        fun showError(throwable: Throwable)
        fun showLoading()
        fun hideLoading()
        override fun showMessage(message: String?)
        fun setChildName(childName: String)
    }

    interface Presenter : ConductorContract.Presenter<View> {
        fun onNextClicked()
        fun sendInvite(contact: String, inviteType: InviteType)
        fun onResume()
        fun onInviteClicked()
    }

    /**
     * pairingIncomplete returns the flag's current value, which can change because it is a var.
     */
    class IncompleteModule(internal var isPairingIncomplete: Boolean) {
        fun pairingIncomplete(): Boolean {
            return isPairingIncomplete
        }
    }

    enum class InviteType {
        SMS,
        EMAIL
    }
}
