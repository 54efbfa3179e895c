/*
 * Creates OnboardingEditTimeRestrictionPresenter instances from six javax.inject providers, one
 * per constructor argument, as a Dagger Factory. The providers are set once in the constructor,
 * and each get() asks all of them again. Any sharing of services between presenters comes only
 * from what those providers return.
 */
package com.fenlazo.onboardingwizard.presentation.timerestriction.customize;

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingActionService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.ring.common.analytics.OnboardingWizardEvent;
import com.fenlazo.ring.limits.LimitsService;
import com.fenlazo.ring.navigator.Action;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnboardingEditTimeRestrictionPresenter_Factory implements Factory<OnboardingEditTimeRestrictionPresenter> {
  public final Provider<Action<?>> actionProvider;

  public final Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider;

  public final Provider<LimitsService> limitsServiceProvider;

  public final Provider<UserFinderService> userFinderServiceProvider;

  public final Provider<OnboardingActionService> onboardingActionServiceProvider;

  public final Provider<OnboardingWizardEvent> onboardingWizardEventProvider;

  public OnboardingEditTimeRestrictionPresenter_Factory(Provider<Action<?>> actionProvider,
      Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider,
      Provider<LimitsService> limitsServiceProvider,
      Provider<UserFinderService> userFinderServiceProvider,
      Provider<OnboardingActionService> onboardingActionServiceProvider,
      Provider<OnboardingWizardEvent> onboardingWizardEventProvider) {
    // The providers are stored without being called or checked, so a null provider surfaces as a
    // NullPointerException only inside get().
    this.actionProvider = actionProvider;
    this.currentGroupAndUserServiceProvider = currentGroupAndUserServiceProvider;
    this.limitsServiceProvider = limitsServiceProvider;
    this.userFinderServiceProvider = userFinderServiceProvider;
    this.onboardingActionServiceProvider = onboardingActionServiceProvider;
    this.onboardingWizardEventProvider = onboardingWizardEventProvider;
  }

  @Override
  public OnboardingEditTimeRestrictionPresenter get() {
    // Arguments follow the presenter's constructor, with the onboarding action service before the
    // wizard event; a new presenter is built on every call.
    return new OnboardingEditTimeRestrictionPresenter(actionProvider.get(), currentGroupAndUserServiceProvider.get(), limitsServiceProvider.get(), userFinderServiceProvider.get(), onboardingActionServiceProvider.get(), onboardingWizardEventProvider.get());
  }

}
