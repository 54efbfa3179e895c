/*
 * Defines the location-alert onboarding step. The view can open add-home or navigate to any
 * action, the presenter handles continue and skip, and the activity-scoped injector injects the
 * view and builds the presenter.
 */
package com.fenlazo.onboardingwizard.presentation.locationalertwizard

import com.fenlazo.ring.common.dagger.ActivityScope
import com.fenlazo.ring.commons.base.ConductorContract
import com.fenlazo.ring.navigator.Action

interface LocationAlertWizardContract {

    interface View : ConductorContract.View {
        fun openAddHome()
        fun navigateTo(action: Action<*>)
    }

    interface Presenter : ConductorContract.Presenter<View>{
        fun onContinue()
        fun onSkip()
    }

    @ActivityScope
    interface Injector {
        fun inject(view: LocationAlertWizardView)
        fun createPresenter(): LocationAlertWizardPresenter
    }
}
