/*
 * Creates OnboardingDataLimitPresenter instances through Dagger's Factory interface from six
 * javax.inject providers held in final fields. The constructor only stores the providers. Each get
 * call asks every provider once, in parameter order, and passes the results straight to the
 * presenter constructor, so every call returns a new presenter.
 */
package com.fenlazo.onboardingwizard.presentation.datalimit;

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingActionService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.ring.common.analytics.OnboardingWizardEvent;
import com.fenlazo.ring.limits.LimitsService;
import com.fenlazo.ring.navigator.Action;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnboardingDataLimitPresenter_Factory implements Factory<OnboardingDataLimitPresenter> {
  public final Provider<Action<?>> actionProvider;
  public final Provider<LimitsService> limitsServiceProvider;
  public final Provider<CurrentGroupAndUserService> groupAndUserServiceProvider;
  public final Provider<UserFinderService> userFinderServiceProvider;
  public final Provider<OnboardingWizardEvent> wizardEventProvider;
  public final Provider<OnboardingActionService> actionServiceProvider;

  /**
   * Stores the providers without calling them, so no service is obtained until get runs.
   */
  public OnboardingDataLimitPresenter_Factory(Provider<Action<?>> actionProvider,
      Provider<LimitsService> limitsServiceProvider,
      Provider<CurrentGroupAndUserService> groupAndUserServiceProvider,
      Provider<UserFinderService> userFinderServiceProvider,
      Provider<OnboardingWizardEvent> wizardEventProvider,
      Provider<OnboardingActionService> actionServiceProvider) {
    this.actionProvider = actionProvider;
    this.limitsServiceProvider = limitsServiceProvider;
    this.groupAndUserServiceProvider = groupAndUserServiceProvider;
    this.userFinderServiceProvider = userFinderServiceProvider;
    this.wizardEventProvider = wizardEventProvider;
    this.actionServiceProvider = actionServiceProvider;
  }

  @Override
  public OnboardingDataLimitPresenter get() {
    // The wizard event comes before the action service here, matching this presenter's
    // constructor; the customize presenter takes those two the other way round, so the orders
    // cannot be copied between the two factories.
    return new OnboardingDataLimitPresenter(
        actionProvider.get(),
        limitsServiceProvider.get(),
        groupAndUserServiceProvider.get(),
        userFinderServiceProvider.get(),
        wizardEventProvider.get(),
        actionServiceProvider.get());
  }
}
