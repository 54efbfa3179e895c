package com.fenlazo.cni.contentfiltering.screens.onboarding.adaptivepairing

import com.fenlazo.ring.commons.base.ConductorContract
import com.fenlazo.ring.navigator.Action

/**
 * Contract for the checklist of what is still to be done on the child's phone to finish pairing:
 * the app signed in, location allowed, controls allowed.
 */
object AdaptivePairingChildStatusContract {

    /** Each step of the checklist, done or not, for the child. */
    data class AdaptivePairingChildStatusViewModel(
            val childName: String,
            val isAuthenticated: Boolean,
            val isLocationComplete: Boolean,
            val isControlsComplete: Boolean
    )

    interface View : ConductorContract.View {
        fun bindViewModel(viewModel: AdaptivePairingChildStatusViewModel)
        fun handleAction(action: Action<*>)
        fun showError(msg: String)
    }

    interface Presenter : ConductorContract.Presenter<View> {
        /** The parent asks for a new invitation to be sent to the child. */
        fun sendNewInvite(viewModel: AdaptivePairingChildStatusViewModel)
    }
}
