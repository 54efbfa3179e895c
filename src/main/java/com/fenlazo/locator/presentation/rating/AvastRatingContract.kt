/*
 * Declares the rating screen's parts: the presenter takes the three button taps, the view opens
 * the store or feedback or dismisses, and the injector wires both.
 */
package com.fenlazo.locator.presentation.rating

import com.fenlazo.ring.common.dagger.ActivityScope
import com.fenlazo.ring.commons.base.ConductorContract

interface AvastRatingContract {

    @ActivityScope
    interface Injector {
        fun inject (view: AvastRatingView)

        fun getPresenter(): AvastRatingPresenter
    }

    interface Presenter : ConductorContract.Presenter<AvastRatingContract.View> {
        fun onRateUsClicked()

        fun onCloseClicked()

        fun onFeedbackClicked()
    }

    interface View : ConductorContract.View {
        fun openPlayStore()

        fun openFeedback()

        fun dismiss()
    }
}
