/*
 * Defines the calls between the settings list and its presenter. The presenter is also the
 * listener for row taps. Through the view it drives navigation, the two feedback routes and a
 * logout flow that goes from the confirm dialog through progress to completion and finishing.
 */
package com.fenlazo.locator.presentation.settings

import com.fenlazo.ring.commons.base.ConductorContract
import com.fenlazo.ring.navigator.Action

/**
 * Contract between the settings list and its presenter.
 */
interface SettingsContract {

    /** Receives taps on the rows of a settings list. */
    interface SettingsItemListener {
        fun onSettingsItemTapped(item: SettingsItem)
    }

    interface View : ConductorContract.View {
        fun showSettingsItems(items: List<SettingsItem>)
        fun navigate(action: Action<*>)
        fun navigateToAvastFeedback()
        fun sendFeedbackEmail(userId: String)
        fun showLogoutConfirmDialog()
        fun showLogoutProgress()
        fun setLogoutInProgress(inProgress: Boolean)
        fun onLogoutComplete()
        fun finish()
    }

    interface Presenter : ConductorContract.Presenter<View>, SettingsItemListener {
        fun reportSettingsBack()
        fun onLogOutConfirmed()
    }
}
