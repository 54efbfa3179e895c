package com.fenlazo.ring.commons.base.pauseinternet

import com.fenlazo.ring.commons.base.ConductorContract

/**
 * The pause-internet card: pauses and resumes the internet of a member's folder of devices.
 */
interface PauseInternetContract {

    interface View : ConductorContract.View {
        /** Asks to confirm pausing (or resuming) the internet of [name]. */
        fun showPauseInternetConfirmation(name: String, pause: Boolean)

        fun setInProgress(inProgress: Boolean, pausing: Boolean)

        fun setInternetEnabled(enabled: Boolean, animate: Boolean)

        fun showError()
    }

    interface Presenter : ConductorContract.Presenter<View> {
        fun onPauseInternetButtonClicked()
        fun onConfirmedPauseInternet()
        fun onUnPauseInternetButtonClicked()
        fun setNewFolderId(folderId: String)
        fun setNewUserId(userId: String?)
    }
}
