/*
 * Creates OnboardingTimeRestrictionPresenter instances from six javax.inject providers, one per
 * constructor argument, as a Dagger Factory. The providers are fixed at construction, and each
 * get() asks every provider again. Whether presenters share a service therefore depends only on
 * what those providers return.
 */
package com.fenlazo.onboardingwizard.presentation.timerestriction;

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingActionService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.ring.common.analytics.OnboardingWizardEvent;
import com.fenlazo.ring.limits.LimitsService;
import com.fenlazo.ring.navigator.Action;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnboardingTimeRestrictionPresenter_Factory implements Factory<OnboardingTimeRestrictionPresenter> {
  public final Provider<Action<?>> actionProvider;

  public final Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider;

  public final Provider<LimitsService> limitsServiceProvider;

  public final Provider<UserFinderService> userFinderServiceProvider;

  public final Provider<OnboardingWizardEvent> onboardingWizardEventProvider;

  public final Provider<OnboardingActionService> onboardingActionServiceProvider;

  public OnboardingTimeRestrictionPresenter_Factory(Provider<Action<?>> actionProvider,
      Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider,
      Provider<LimitsService> limitsServiceProvider,
      Provider<UserFinderService> userFinderServiceProvider,
      Provider<OnboardingWizardEvent> onboardingWizardEventProvider,
      Provider<OnboardingActionService> onboardingActionServiceProvider) {
    // The providers are stored without being called or checked, so a null provider fails with
    // NullPointerException only when get() runs.
    this.actionProvider = actionProvider;
    this.currentGroupAndUserServiceProvider = currentGroupAndUserServiceProvider;
    this.limitsServiceProvider = limitsServiceProvider;
    this.userFinderServiceProvider = userFinderServiceProvider;
    this.onboardingWizardEventProvider = onboardingWizardEventProvider;
    this.onboardingActionServiceProvider = onboardingActionServiceProvider;
  }

  @Override
  public OnboardingTimeRestrictionPresenter get() {
    // Arguments follow the presenter's constructor order, with the wizard event before the
    // onboarding action service; a new presenter is returned on every call.
    return new OnboardingTimeRestrictionPresenter(actionProvider.get(), currentGroupAndUserServiceProvider.get(), limitsServiceProvider.get(), userFinderServiceProvider.get(), onboardingWizardEventProvider.get(), onboardingActionServiceProvider.get());
  }

}
