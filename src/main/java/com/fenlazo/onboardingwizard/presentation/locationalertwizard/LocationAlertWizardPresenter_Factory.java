/*
 * Creates LocationAlertWizardPresenter instances through Dagger's Factory interface from three
 * stored providers. Each get call reads every provider once and returns a new presenter.
 */
package com.fenlazo.onboardingwizard.presentation.locationalertwizard;

import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingActionService;
import com.fenlazo.ring.common.analytics.OnboardingWizardEvent;
import com.fenlazo.ring.navigator.Action;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationAlertWizardPresenter_Factory implements Factory<LocationAlertWizardPresenter> {
  public final Provider<Action<?>> actionProvider;
  public final Provider<OnboardingWizardEvent> wizardEventProvider;
  public final Provider<OnboardingActionService> actionServiceProvider;

  public LocationAlertWizardPresenter_Factory(Provider<Action<?>> actionProvider,
      Provider<OnboardingWizardEvent> wizardEventProvider,
      Provider<OnboardingActionService> actionServiceProvider) {
    this.actionProvider = actionProvider;
    this.wizardEventProvider = wizardEventProvider;
    this.actionServiceProvider = actionServiceProvider;
  }

  @Override
  public LocationAlertWizardPresenter get() {
    // The arguments follow the presenter constructor: action, wizard event, then action service,
    // the same order createPresenter uses.
    return new LocationAlertWizardPresenter(
        actionProvider.get(), wizardEventProvider.get(), actionServiceProvider.get());
  }
}
