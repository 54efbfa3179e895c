/*
 * Declares the view, presenter and injector contracts for the onboarding time restriction screen.
 * The presenter takes the screen's done, cancel, customize and shown events, and answers through
 * the view's loading, error and navigateTo calls.
 */
package com.fenlazo.onboardingwizard.presentation.timerestriction

import com.fenlazo.ring.common.dagger.ActivityScope
import com.fenlazo.ring.commons.base.ConductorContract
import com.fenlazo.ring.navigator.Action

interface OnboardingTimeRestrictionContract {

    interface View : ConductorContract.View {

        fun showLoading()

        fun navigateTo(action: Action<*>)

        fun showError()
    }

    interface Presenter : ConductorContract.Presenter<View> {

        fun onDoneClicked()

        fun onCancelClicked()

        fun onCustomizeClicked()

        fun onScreenShown()
    }

    /**
     * Activity-scoped injector that hands out the presenter and injects the view.
     */
    @ActivityScope
    interface Injector {
        fun getPresenter(): OnboardingTimeRestrictionPresenter

        fun inject(view: OnboardingTimeRestrictionView)
    }

}
