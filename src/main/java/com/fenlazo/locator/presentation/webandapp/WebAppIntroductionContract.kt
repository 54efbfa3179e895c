package com.fenlazo.locator.presentation.webandapp

import com.fenlazo.ring.common.dagger.ActivityScope
import com.fenlazo.ring.commons.base.ConductorContract

/**
 * Web app introduction contract.
 */
interface WebAppIntroductionContract {

    interface View : ConductorContract.View {

        fun openConsent()
    }

    /**
     * Web app introduction presenter acting upon a [View].
     */
    interface Presenter : ConductorContract.Presenter<View> {

        /**
         * Called when the next button is clicked
         */
        fun onNextClicked()
    }

    /**
     * Web app introduction component injector interface.
     */
    @ActivityScope
    interface Injector {

        fun inject(view: WebAppIntroductionView)

        fun providePresenter(): WebAppIntroductionPresenter
    }
}
