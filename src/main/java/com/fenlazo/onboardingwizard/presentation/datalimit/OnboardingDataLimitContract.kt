/*
 * Declares the view, presenter and Dagger injector contracts for the onboarding data limit screen;
 * the view forwards button clicks and retries to the presenter, which answers through
 * openCustomize, showSaveError or navigateTo.
 */
package com.fenlazo.onboardingwizard.presentation.datalimit

import com.fenlazo.onboardingwizard.internal.di.FamilyOnboardingWizardComponent
import com.fenlazo.ring.common.dagger.ActivityScope
import com.fenlazo.ring.commons.base.ConductorContract
import com.fenlazo.ring.navigator.Action

/**
 * Onboarding Data Limit Contract
 */
interface OnboardingDataLimitContract {

    interface View: ConductorContract.View {
        fun openCustomize()
        fun showSaveError()
        fun navigateTo(action: Action<*>)
    }

    interface Presenter: ConductorContract.Presenter<View> {
        fun onNotNowClicked()
        fun onSaveClicked()
        fun onRetry()
        fun onCustomizeClicked()
    }

    /**
     * Activity-scoped component built on FamilyOnboardingWizardComponent's bindings; it hands out
     * the presenter and injects the view's fields.
     */
    @ActivityScope @dagger.Component(
        dependencies = arrayOf(FamilyOnboardingWizardComponent::class))
    interface Injector {
        fun getPresenter(): OnboardingDataLimitPresenter
        fun inject(view: OnboardingDataLimitView)
    }

}
