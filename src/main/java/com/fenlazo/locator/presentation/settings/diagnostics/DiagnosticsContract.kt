/*
 * Declares the presenter and view interfaces for the diagnostics screen: the view forwards taps
 * for toggling, adding time and changing the hour step, and the presenter pushes back the hour
 * count, the timer state and the remaining milliseconds.
 */
package com.fenlazo.locator.presentation.settings.diagnostics

import com.fenlazo.ring.commons.base.ConductorContract

interface DiagnosticsContract {

    /**
     * The diagnostics feature presenter interface.
     */
    interface Presenter : ConductorContract.Presenter<View> {
        fun toggleDiagnostics()
        fun addTime()
        fun increaseHours()
        fun decreaseHours()
    }

    /**
     * The diagnostics feature view interface.
     */
    interface View : ConductorContract.View {

        fun setHours(hours: Int)
        fun setTimerActive(active: Boolean)
        fun setRemainingTime(timeInMilliseconds:Long)
    }
}
