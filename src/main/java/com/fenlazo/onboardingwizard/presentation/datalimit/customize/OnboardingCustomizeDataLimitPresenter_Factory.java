/*
 * Creates OnboardingCustomizeDataLimitPresenter instances through Dagger's Factory interface from
 * six providers stored in final fields. The constructor only keeps the providers. Each get call
 * reads every provider once and passes the results, in constructor order, to a new presenter.
 */
package com.fenlazo.onboardingwizard.presentation.datalimit.customize;

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingActionService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.ring.common.analytics.OnboardingWizardEvent;
import com.fenlazo.ring.limits.LimitsService;
import com.fenlazo.ring.navigator.Action;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnboardingCustomizeDataLimitPresenter_Factory implements Factory<OnboardingCustomizeDataLimitPresenter> {
  public final Provider<Action<?>> actionProvider;
  public final Provider<LimitsService> limitsServiceProvider;
  public final Provider<CurrentGroupAndUserService> groupAndUserServiceProvider;
  public final Provider<UserFinderService> userFinderServiceProvider;
  public final Provider<OnboardingActionService> actionServiceProvider;
  public final Provider<OnboardingWizardEvent> wizardEventProvider;

  /**
   * The parameter order puts the action-service provider before the wizard-event provider,
   * mirroring the presenter constructor.
   */
  public OnboardingCustomizeDataLimitPresenter_Factory(Provider<Action<?>> actionProvider,
      Provider<LimitsService> limitsServiceProvider,
      Provider<CurrentGroupAndUserService> groupAndUserServiceProvider,
      Provider<UserFinderService> userFinderServiceProvider,
      Provider<OnboardingActionService> actionServiceProvider,
      Provider<OnboardingWizardEvent> wizardEventProvider) {
    this.actionProvider = actionProvider;
    this.limitsServiceProvider = limitsServiceProvider;
    this.groupAndUserServiceProvider = groupAndUserServiceProvider;
    this.userFinderServiceProvider = userFinderServiceProvider;
    this.actionServiceProvider = actionServiceProvider;
    this.wizardEventProvider = wizardEventProvider;
  }

  @Override
  public OnboardingCustomizeDataLimitPresenter get() {
    // The action service goes in before the wizard event, which is the reverse of the plain
    // data-limit factory; keep this order in step with the presenter constructor when either
    // changes.
    return new OnboardingCustomizeDataLimitPresenter(
        actionProvider.get(),
        limitsServiceProvider.get(),
        groupAndUserServiceProvider.get(),
        userFinderServiceProvider.get(),
        actionServiceProvider.get(),
        wizardEventProvider.get());
  }
}
