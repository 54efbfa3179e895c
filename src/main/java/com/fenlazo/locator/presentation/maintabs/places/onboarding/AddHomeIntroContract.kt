package com.fenlazo.locator.presentation.maintabs.places.onboarding

import com.fenlazo.ring.commons.base.ConductorContract

/**
 * Contract for the screen that asks, after the content filters are set, to add the member's home
 * as a place with arrival and departure alerts.
 */
interface AddHomeIntroContract {

    interface View : ConductorContract.View {
        fun setChildName(displayName: String)
        fun showError(throwable: Throwable)
        fun navigateToAddHomePlace(placeName: String)
        fun showSuccessDialog()
        fun dismissSuccessDialog()
        fun navigateToAddDevices(folderId: String)
        fun navigateToDashboard(folderId: String?)
    }

    interface Presenter : ConductorContract.Presenter<View> {
        fun onAddHomeButtonClicked()
        fun onSkipButtonClicked()
        fun onNavigateToDashboard()
    }
}
