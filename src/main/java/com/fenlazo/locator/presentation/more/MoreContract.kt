package com.fenlazo.locator.presentation.more

import android.graphics.Bitmap
import com.fenlazo.ring.commons.base.ConductorContract

/**
 * The More tab: the signed-in user, My account, about, help, settings, rating the app and the
 * carrier's other apps.
 */
interface MoreContract {
    interface View : ConductorContract.View {
        fun showUserInfo(avatarBitmap: Bitmap?, userName: String)
        fun openMyAccount()
        fun openAbout()
        fun openSettings()
        fun openHelp()
        fun navigateToMoreAppsScreen()
        fun navigateToRatingScreen()
    }

    interface Presenter : ConductorContract.Presenter<View> {
        fun onMyAccountClicked()
        fun onAboutClicked()
        fun onMoreAppsClicked()
        fun onHelpClicked()
        fun onRateUsClicked()
        fun onSettingsClicked()
    }
}
