/*
 * Defines the two-way contract for the account screen: the presenter receives clicks and the
 * logout request, and answers through view callbacks that navigate, show errors or show the user's
 * folder.
 */
package com.fenlazo.locator.presentation.myaccount

import com.fenlazo.ring.commons.base.ConductorContract
import com.fenlazo.ring.commons.entities.Folder

interface MyAccountContract {
    interface View : ConductorContract.View {
        fun showPrivacySettings()
        fun showLogoutConfirmation()
        fun showSubscriptionBrowser()
        fun showGenericError()
        fun showUserFolder(folder: Folder)
        fun onLogOutSucceeded()
    }

    interface Presenter : ConductorContract.Presenter<View> {
        fun onLogoutClicked()
        fun onPrivacyClicked()
        fun onSubscriptionClicked()
        fun logOut()
    }
}
