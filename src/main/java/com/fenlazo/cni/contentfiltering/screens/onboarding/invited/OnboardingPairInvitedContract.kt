/*
 * Defines the screen shown after a pairing invite: the presenter handles the text-sent and help
 * taps, and the view shows the next screen, the help screen, the dashboard or the child's name.
 */
package com.fenlazo.cni.contentfiltering.screens.onboarding.invited

import com.fenlazo.ring.commons.base.ConductorContract

/**
 * Contract for the onboarding pairing invite response screen
 */
object OnboardingPairInvitedContract {

    interface View : ConductorContract.View {
        fun showTextSent(source: String, userId: String, displayName: String)
        fun showHelpScreen(displayName: String)
        fun navigateToDashboard()
        fun setChildName(displayName: String)
    }

    interface Presenter : ConductorContract.Presenter<OnboardingPairInvitedContract.View> {
        fun onTextSent()
        fun onCheckHelp()
    }
}
