package com.fenlazo.locator.presentation.signup.criticalerror

import com.fenlazo.ring.commons.base.ConductorContract

/**
 * Contract for Critical Error View/Presenter.
 *
 */
interface CriticalErrorContract {

    /**
     * The purpose of this presenter is to be able to clear app data to fix critical error.
     */
    interface Presenter : ConductorContract.Presenter<View> {
        /**
         * Clear app data/cache and force stop.
         *
         */
        fun clearAppData()
    }

    /**
     * A simple View for the Critical Error screen.
     */
    interface View : ConductorContract.View

}
