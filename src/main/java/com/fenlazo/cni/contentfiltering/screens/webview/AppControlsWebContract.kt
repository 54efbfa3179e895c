/*
 * Declares the view and presenter pair for a screen that displays an HTML string along with an
 * onboarding flag.
 */
package com.fenlazo.cni.contentfiltering.screens.webview

import com.fenlazo.ring.commons.base.ConductorContract

interface AppControlsWebContract {
    interface View : ConductorContract.View {
        fun showHtml(html: String, isOnboarding: Boolean)
    }

    interface Presenter : ConductorContract.Presenter<View>
}
