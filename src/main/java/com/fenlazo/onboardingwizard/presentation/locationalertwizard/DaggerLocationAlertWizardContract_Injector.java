/*
 * Wires the location-alert wizard screen from one FamilyOnboardingWizardComponent. inject fills
 * the view's onboardingAddHome field with the component's add-home action. createPresenter builds
 * a LocationAlertWizardPresenter from the dashboard action, a new OnboardingWizardEvent and the
 * onboarding action service. Each component value is checked with WhereUtil.checkNotNull before
 * use, and the Builder must receive the component before build.
 */
package com.fenlazo.onboardingwizard.presentation.locationalertwizard;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingActionService;
import com.fenlazo.onboardingwizard.internal.di.FamilyOnboardingWizardComponent;
import com.fenlazo.ring.common.analytics.OnboardingWizardEvent;
import com.fenlazo.ring.navigator.Action;

public final class DaggerLocationAlertWizardContract_Injector implements LocationAlertWizardContract.Injector {
  public final FamilyOnboardingWizardComponent component;

  private DaggerLocationAlertWizardContract_Injector(FamilyOnboardingWizardComponent component) {
    this.component = component;
  }

  @Override
  public void inject(LocationAlertWizardView locationAlertWizardView) {
    // Writes the view's field directly, fetching the action from the component again on every
    // inject call.
    locationAlertWizardView.onboardingAddHome = onboardingAddHomeAction();
  }

  @Override
  public LocationAlertWizardPresenter createPresenter() {
    // The presenter gets the dashboard action, while the add-home action reaches only the view
    // through inject.
    return new LocationAlertWizardPresenter(dashboardAction(), new OnboardingWizardEvent(), onboardingActionService());
  }

  private OnboardingActionService onboardingActionService() {
    OnboardingActionService service = this.component.getOnboardingActionService();
    WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable component method");
    return service;
  }

  private Action onboardingAddHomeAction() {
    Action action = this.component.getOnboardingAddHomeAction();
    WhereUtil.checkNotNull(action, "Cannot return null from a non-@Nullable component method");
    return action;
  }

  private Action dashboardAction() {
    Action action = this.component.getDashboardAction();
    WhereUtil.checkNotNull(action, "Cannot return null from a non-@Nullable component method");
    return action;
  }

  public static Builder builder() {

    return new Builder();

  }


  public static final class Builder {
    public FamilyOnboardingWizardComponent component;

    public Builder setComponent(FamilyOnboardingWizardComponent component) {
      // A null component is rejected here with NullPointerException.
      if(component == null) { throw new NullPointerException(); } this.component = component;
      return this;
    }

    public LocationAlertWizardContract.Injector build() {
      WhereUtil.checkBuilderRequirement(component, FamilyOnboardingWizardComponent.class);
      return new DaggerLocationAlertWizardContract_Injector(component);
    }

    public Builder() {
    }
  }
}
