/*
 * Implements ManagerComponent as a thin forwarding layer. Every service accessor delegates to the
 * ServicesComponent it was given, and the three navigation Action accessors delegate to the
 * NavigatorActionsModule. Nothing is created or cached here, so whether repeated calls return the
 * same instance depends entirely on the delegate. Each value is passed to WhereUtil.checkNotNull,
 * with a message saying a non-@Nullable method may not return null, before it is returned.
 * Instances come from the nested Builder, which must have both dependencies set before build().
 */
package com.fenlazo.signin.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.admin.AdminService;
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService;
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingActionService;
import com.fenlazo.locator.bizlogic.optimizely.ABExperimentService;
import com.fenlazo.locator.bizlogic.tos.TosService;
import com.fenlazo.locator.presentation.dashboard.NewFeatureService;
import com.fenlazo.ring.common.locator.bizlogic.AppVersionPublisherService;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.common.locator.bizlogic.signinterms.FirstTermsService;
import com.fenlazo.ring.commons.base.analytics.AttributionUtils;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;
import com.fenlazo.ring.navigator.Action;
import com.fenlazo.signin.data.migration.SignInMigrationHelper;
import com.fenlazo.signin.data.signin.SignInService;
import com.fenlazo.signin.data.signup.SignupService;

public final class DaggerManagerComponent implements ManagerComponent {
  /**
   * Source for every service accessor in this class. It is set once in the constructor and shared
   * by all calls.
   */
  public final ServicesComponent servicesComponent;

  /**
   * Source for dashboardAction, diagnosticsAction and termsOfUseAction. Each call asks the module
   * again, because the result is never stored here.
   */
  public final NavigatorActionsModule navigatorActionsModule;

  /**
   * Private, so the nested Builder's build() is the way to obtain an instance. The parameters
   * arrive in the same order that build() passes them.
   */
  private DaggerManagerComponent(
      NavigatorActionsModule navigatorActionsModuleParam,
      ServicesComponent servicesComponentParam) {
    this.servicesComponent = servicesComponentParam;
    this.navigatorActionsModule = navigatorActionsModuleParam;
  }

  @Override
  public SignupService signupService() {
    // Forwards straight to the services component and checks the result. Every service accessor
    // below repeats this forward-and-check pattern.
    SignupService service = servicesComponent.signupService();
    WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable component method");
    return service;
  }

  @Override
  public CurrentGroupAndUserService currentGroupAndUserService() {
    CurrentGroupAndUserService service = servicesComponent.currentGroupAndUserService();
    WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable component method");
    return service;
  }

  @Override
  public EnrollmentStateManager enrollmentStateManager() {
    EnrollmentStateManager manager = servicesComponent.enrollmentStateManager();
    WhereUtil.checkNotNull(manager, "Cannot return null from a non-@Nullable component method");
    return manager;
  }

  @Override
  public FeedbackService feedbackService() {
    FeedbackService service = servicesComponent.feedbackService();
    WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable component method");
    return service;
  }

  @Override
  public OnboardingActionService onboardingActionService() {
    OnboardingActionService service = servicesComponent.onboardingActionService();
    WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable component method");
    return service;
  }

  @Override
  public AdminService adminService() {
    AdminService service = servicesComponent.adminService();
    WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable component method");
    return service;
  }

  @Override
  public SingleDeviceService singleDeviceService() {
    SingleDeviceService service = servicesComponent.singleDeviceService();
    WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable component method");
    return service;
  }

  @Override
  public SignInService signInService() {
    SignInService service = servicesComponent.signInService();
    WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable component method");
    return service;
  }

  @Override
  public AttributionUtils attributionUtils() {
    AttributionUtils utils = servicesComponent.attributionUtils();
    WhereUtil.checkNotNull(utils, "Cannot return null from a non-@Nullable component method");
    return utils;
  }

  @Override
  public SignInMigrationHelper signInMigrationHelper() {
    SignInMigrationHelper helper = servicesComponent.signInMigrationHelper();
    WhereUtil.checkNotNull(helper, "Cannot return null from a non-@Nullable component method");
    return helper;
  }

  @Override
  public NewFeatureService newFeatureService() {
    NewFeatureService service = servicesComponent.newFeatureService();
    WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable component method");
    return service;
  }

  @Override
  public AppVersionPublisherService appVersionPublisherService() {
    AppVersionPublisherService service = servicesComponent.appVersionPublisherService();
    WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable component method");
    return service;
  }

  @Override
  public TosService tosService() {
    TosService service = servicesComponent.tosService();
    WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable component method");
    return service;
  }

  @Override
  public Action<?> dashboardAction() {
    // The Action accessors differ from the service ones only in their source and in the check
    // message. The message refers to a @Provides method because the value comes from a module
    // method, not from another component.
    Action<?> action = navigatorActionsModule.dashboardAction();
    WhereUtil.checkNotNull(action, "Cannot return null from a non-@Nullable @Provides method");
    return action;
  }

  @Override
  public Action<?> diagnosticsAction() {
    Action<?> action = navigatorActionsModule.diagnosticsAction();
    WhereUtil.checkNotNull(action, "Cannot return null from a non-@Nullable @Provides method");
    return action;
  }

  @Override
  public Action<?> termsOfUseAction() {
    Action<?> action = navigatorActionsModule.termsOfUseAction();
    WhereUtil.checkNotNull(action, "Cannot return null from a non-@Nullable @Provides method");
    return action;
  }

  @Override
  public ABExperimentService abExperimentService() {
    ABExperimentService service = servicesComponent.abExperimentService();
    WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable component method");
    return service;
  }

  @Override
  public FirstTermsService firstTermsService() {
    FirstTermsService service = servicesComponent.firstTermsService();
    WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable component method");
    return service;
  }

  /**
   * Collects the two required inputs. The setters reject null at once with NullPointerException.
   * build() passes each field, together with its class, to WhereUtil.checkBuilderRequirement
   * before constructing the component.
   */
  public static final class Builder {
    public NavigatorActionsModule navigatorActionsModule;

    public ServicesComponent servicesComponent;

    public Builder() {}

    public ManagerComponent build() {
      WhereUtil.checkBuilderRequirement(navigatorActionsModule, NavigatorActionsModule.class);
      WhereUtil.checkBuilderRequirement(servicesComponent, ServicesComponent.class);
      // The component copies both references into final fields. Setter calls made on this Builder
      // after build() therefore do not change a component that was already built.
      return new DaggerManagerComponent(navigatorActionsModule, servicesComponent);
    }

    public Builder navigatorActionsModule(NavigatorActionsModule navigatorActionsModule) {
      // Null is rejected here. A field that is simply left unset is handled instead by the
      // requirement check in build().
      if (navigatorActionsModule == null) {
        throw new NullPointerException();
      }
      this.navigatorActionsModule = navigatorActionsModule;
      return this;
    }

    public Builder servicesComponent(ServicesComponent servicesComponent) {
      if (servicesComponent == null) {
        throw new NullPointerException();
      }
      this.servicesComponent = servicesComponent;
      return this;
    }
  }
}
