/*
 * Supplies the customize-data-limit onboarding screen with its presenter, drawing every
 * collaborator from one FamilyOnboardingWizardComponent. The Builder stores the component, and
 * build wraps it in this injector. providePresenter asks the component for the dashboard action
 * and for the limits, group-and-user, user-finder and onboarding-action services, checking each
 * with WhereUtil.checkNotNull. It then builds the presenter from them and a new
 * OnboardingWizardEvent.
 */
package com.fenlazo.onboardingwizard.presentation.datalimit.customize;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingActionService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.onboardingwizard.internal.di.FamilyOnboardingWizardComponent;
import com.fenlazo.ring.common.analytics.OnboardingWizardEvent;
import com.fenlazo.ring.limits.LimitsService;
import com.fenlazo.ring.navigator.Action;

public final class DaggerOnboardingCustomizeDataLimitContract_Injector implements OnboardingCustomizeDataLimitContract.Injector {
  public final FamilyOnboardingWizardComponent component;

  private DaggerOnboardingCustomizeDataLimitContract_Injector(FamilyOnboardingWizardComponent component) {
    this.component = component;
  }

  @Override
  public void inject(OnboardingCustomizeDataLimitView onboardingCustomizeDataLimitView) {
  }

  @Override
  public OnboardingCustomizeDataLimitPresenter providePresenter() {
    // A new presenter and a fresh event come back on each call. Here the action service precedes
    // the event, as this presenter's constructor requires, the opposite of the plain data-limit
    // presenter.
    return new OnboardingCustomizeDataLimitPresenter(dashboardAction(), limitsService(), currentGroupAndUserService(), userFinderService(), onboardingActionService(), new OnboardingWizardEvent());
  }

  /**
   * Every helper below fetches its value from the component again on each call and passes it
   * through the same not-null check, with the same message, before returning it.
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
      // A null argument is refused immediately with NullPointerException instead of being stored.
      if(component == null) { throw new NullPointerException(); } this.component = component;
      return this;
    }

    public OnboardingCustomizeDataLimitContract.Injector build() {
      // build passes the stored component to the requirement check, so setComponent must be called
      // first.
      WhereUtil.checkBuilderRequirement(component, FamilyOnboardingWizardComponent.class);
      return new DaggerOnboardingCustomizeDataLimitContract_Injector(component);
    }

    public Builder() {
    }
  }
}
