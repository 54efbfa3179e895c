/*
 * Supplies the data-limit onboarding screen with its presenter, drawing every collaborator from
 * one FamilyOnboardingWizardComponent. The Builder takes the component, and build wraps it in this
 * injector. getPresenter then asks the component for the dashboard action and for the limits,
 * group-and-user, user-finder and onboarding-action services. It passes each through
 * WhereUtil.checkNotNull and hands them, with a new OnboardingWizardEvent, to the presenter
 * constructor.
 */
package com.fenlazo.onboardingwizard.presentation.datalimit;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingActionService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.onboardingwizard.internal.di.FamilyOnboardingWizardComponent;
import com.fenlazo.ring.common.analytics.OnboardingWizardEvent;
import com.fenlazo.ring.limits.LimitsService;
import com.fenlazo.ring.navigator.Action;

public final class DaggerOnboardingDataLimitContract_Injector implements OnboardingDataLimitContract.Injector {
  public final FamilyOnboardingWizardComponent component;

  private DaggerOnboardingDataLimitContract_Injector(FamilyOnboardingWizardComponent component) {
    this.component = component;
  }

  @Override
  public void inject(OnboardingDataLimitView onboardingDataLimitView) {
  }

  @Override
  public OnboardingDataLimitPresenter getPresenter() {
    // Each call builds a new presenter with a fresh event. The argument order must match the
    // presenter constructor, which takes the event before the action service, the reverse of the
    // customize screen's presenter.
    return new OnboardingDataLimitPresenter(dashboardAction(), limitsService(), currentGroupAndUserService(), userFinderService(), new OnboardingWizardEvent(), onboardingActionService());
  }

  /**
   * Each helper below reads its value from the component again on every call and runs it through
   * the same not-null check before returning it.
   */
  private CurrentGroupAndUserService currentGroupAndUserService() {
    CurrentGroupAndUserService service = this.component.getCurrentGroupAndUserService();
    WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable component method");
    return service;
  }

  private UserFinderService userFinderService() {
    UserFinderService service = this.component.getUserFinderService();
    WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable component method");
    return service;
  }

  private OnboardingActionService onboardingActionService() {
    OnboardingActionService service = this.component.getOnboardingActionService();
    WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable component method");
    return service;
  }

  private LimitsService limitsService() {
    LimitsService service = this.component.getLimitsService();
    WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable component method");
    return service;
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
      // A null component is refused here with NullPointerException.
      if(component == null) { throw new NullPointerException(); } this.component = component;
      return this;
    }

    public OnboardingDataLimitContract.Injector build() {
      // The stored component goes through the builder requirement check, so setComponent must be
      // called before build.
      WhereUtil.checkBuilderRequirement(component, FamilyOnboardingWizardComponent.class);
      return new DaggerOnboardingDataLimitContract_Injector(component);
    }

    public Builder() {
    }
  }
}
