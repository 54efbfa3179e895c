/*
 * Declares the customize-data-limit screen's view, presenter and injector roles. The presenter
 * receives the edited models through saveItems and onItemsChanged, and drives the view through
 * showItems, showContent, dismiss and handleAction. The injector wires the view and hands out its
 * presenter.
 */
package com.fenlazo.onboardingwizard.presentation.datalimit.customize

import com.fenlazo.ring.commons.base.ConductorContract
import com.fenlazo.ring.navigator.Action

/**
 * Customize data limit contract: one data-limit choice per member of the group.
 */
interface OnboardingCustomizeDataLimitContract {

    interface View : ConductorContract.View {
        fun showItems(items: List<OnboardingCustomizeDataLimitViewModel>)
        fun showContent()
        fun dismiss()
        fun handleAction(action: Action<*>)
    }

    interface Presenter : ConductorContract.Presenter<View> {
        fun saveItems(items: List<OnboardingCustomizeDataLimitViewModel>)
        fun onItemsChanged(items: List<OnboardingCustomizeDataLimitViewModel>)
        fun onContinue()
    }

    interface Injector {
        fun inject(view: OnboardingCustomizeDataLimitView)
        fun providePresenter(): OnboardingCustomizeDataLimitPresenter
    }
}
