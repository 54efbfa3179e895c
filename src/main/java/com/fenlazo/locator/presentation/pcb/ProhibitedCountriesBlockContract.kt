/*
 * Declares what the prohibited-country block screen and its presenter call on each other: display,
 * close click and closing the app.
 */
package com.fenlazo.locator.presentation.pcb

import com.fenlazo.ring.commons.base.ConductorContract

interface ProhibitedCountriesBlockContract {
    interface View : ConductorContract.View {
        fun closeApp()
    }

    interface Presenter : ConductorContract.Presenter<View> {
        fun onViewDisplayed()
        fun onCloseClicked()
    }
}
