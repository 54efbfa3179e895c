/*
 * Wires the sign-in screen to services exposed by a ManagerComponent. Builder takes the required
 * ManagerComponent and an optional Module, and the private constructor stores the component and
 * runs initialize. initialize builds one forwarding provider per component service, feeds them
 * with SignInEvents_Factory into SignInPresenter_Factory, and wraps Module_PresenterFactory in
 * DoubleCheck, so getPresenter returns one presenter per injector, created on first use. inject
 * fills a SignInView separately, with a fresh SignInEvents and three navigation actions read from
 * the component on each call.
 */
package com.fenlazo.signin.presentation.signin;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.admin.AdminService;
import com.fenlazo.locator.bizlogic.optimizely.ABExperimentService;
import com.fenlazo.ring.common.analytics.SignInEvents;
import com.fenlazo.ring.common.analytics.SignInEvents_Factory;
import com.fenlazo.ring.common.locator.bizlogic.AppVersionPublisherService;
import com.fenlazo.ring.common.locator.bizlogic.signinterms.FirstTermsService;
import com.fenlazo.ring.navigator.Action;
import com.fenlazo.signin.dagger.ManagerComponent;
import com.fenlazo.signin.data.migration.SignInMigrationHelper;
import com.fenlazo.signin.data.signin.SignInService;
import com.fenlazo.signin.data.signup.SignupService;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class DaggerInjector implements Injector {
  /**
   * Memoized by DoubleCheck in initialize: the first get() builds the presenter through
   * Module.providePresenter, and later calls return that same object.
   */
  public Provider<SignInContract.Presenter> presenterProvider;

  /**
   * Kept so inject() can ask the component for actions on every call; the forwarding providers
   * hold their own reference.
   */
  public final ManagerComponent managerComponent;

  /**
   * This and the following service providers forward each get() to the matching ManagerComponent
   * method and cache nothing, so scoping is whatever the component gives.
   */
  public Provider<SignInService> signInServiceProvider;

  public Provider<SignupService> signupServiceProvider;

  public Provider<SignInMigrationHelper> signInMigrationHelperProvider;

  public Provider<AdminService> adminServiceProvider;

  public Provider<AppVersionPublisherService> appVersionPublisherServiceProvider;

  public Provider<FirstTermsService> firstTermsServiceProvider;

  public Provider<ABExperimentService> aBExperimentServiceProvider;

  /**
   * Unscoped: every get() constructs a new SignInPresenter.
   */
  public Provider<SignInPresenter> signInPresenterProvider;

  @Override
  public void inject(SignInView signInView) {
    {
      // Constructed directly, so each inject() call gives the view its own new SignInEvents.
      signInView.signInEvents = new SignInEvents();
    }
    {
      // Each action is read from the component and checked for null by WhereUtil.checkNotNull
      // before it is assigned to the view.
      Action<?> _action = managerComponent.termsOfUseAction();
      WhereUtil.checkNotNull(_action, "Cannot return null from a non-@Nullable component method");
      signInView.termsOfUseAction = _action;
    }
    {
      Action<?> _action = managerComponent.dashboardAction();
      WhereUtil.checkNotNull(_action, "Cannot return null from a non-@Nullable component method");
      signInView.dashboardAction = _action;
    }
    {
      Action<?> _action = managerComponent.diagnosticsAction();
      WhereUtil.checkNotNull(_action, "Cannot return null from a non-@Nullable component method");
      signInView.diagnosticsAction = _action;
    }
  }

  @Override
  public SignInContract.Presenter getPresenter() {
    // Returns the cached presenter after the first call. Two injectors built from the same builder
    // hold separate presenters.
    return presenterProvider.get();
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Only reached through Builder.build, which supplies a Module and has already checked the
   * component.
   */
  private DaggerInjector(Module moduleparam, ManagerComponent managerComponentparam) {
    this.managerComponent = managerComponentparam;
    initialize(moduleparam, managerComponentparam);
  }

  /**
   * Order matters because each factory captures the provider field values at the moment it is
   * constructed. The forwarding providers must be assigned before SignInPresenter_Factory, and
   * that factory before the DoubleCheck wrapper; reversing them would hand the factories null
   * providers.
   */
  private void initialize(final Module moduleParam, final ManagerComponent managerComponentParam) {
    this.signInServiceProvider = new com_fenlazo_signin_dagger_ManagerComponent_signInService(managerComponentParam);
    this.signupServiceProvider = new com_fenlazo_signin_dagger_ManagerComponent_signupService(managerComponentParam);
    this.signInMigrationHelperProvider = new com_fenlazo_signin_dagger_ManagerComponent_signInMigrationHelper(managerComponentParam);
    this.adminServiceProvider = new com_fenlazo_signin_dagger_ManagerComponent_adminService(managerComponentParam);
    this.appVersionPublisherServiceProvider = new com_fenlazo_signin_dagger_ManagerComponent_appVersionPublisherService(managerComponentParam);
    this.firstTermsServiceProvider = new com_fenlazo_signin_dagger_ManagerComponent_firstTermsService(managerComponentParam);
    this.aBExperimentServiceProvider = new com_fenlazo_signin_dagger_ManagerComponent_abExperimentService(managerComponentParam);
    // Arguments follow SignInPresenter_Factory's parameter order. SignInEvents is the one
    // dependency taken from SignInEvents_Factory.create() instead of the component.
    this.signInPresenterProvider = new SignInPresenter_Factory(signInServiceProvider, SignInEvents_Factory.create(), signupServiceProvider, signInMigrationHelperProvider, adminServiceProvider, appVersionPublisherServiceProvider, firstTermsServiceProvider, aBExperimentServiceProvider);
    // DoubleCheck makes Module_PresenterFactory run at most once for this injector, so
    // getPresenter hands back the same presenter each time.
    this.presenterProvider = DoubleCheck.provider(new Module_PresenterFactory(moduleParam, signInPresenterProvider));
  }

  /**
   * Adapts ManagerComponent.signInService() to a Provider, calling the component on every get()
   * and passing the result through WhereUtil.checkNotNull. The six classes after it follow the
   * same pattern for the other services.
   */
  public static class com_fenlazo_signin_dagger_ManagerComponent_signInService implements Provider<SignInService> {
    public final ManagerComponent managerComponent;

    public com_fenlazo_signin_dagger_ManagerComponent_signInService(ManagerComponent managerComponent) {
      this.managerComponent = managerComponent;
    }

    @Override
    public SignInService get() {
      SignInService _service = managerComponent.signInService();
      WhereUtil.checkNotNull(_service, "Cannot return null from a non-@Nullable component method");
      return _service;
    }
  }

  public static class com_fenlazo_signin_dagger_ManagerComponent_signupService implements Provider<SignupService> {
    public final ManagerComponent managerComponent;

    public com_fenlazo_signin_dagger_ManagerComponent_signupService(ManagerComponent managerComponent) {
      this.managerComponent = managerComponent;
    }

    @Override
    public SignupService get() {
      SignupService _service = managerComponent.signupService();
      WhereUtil.checkNotNull(_service, "Cannot return null from a non-@Nullable component method");
      return _service;
    }
  }

  public static class com_fenlazo_signin_dagger_ManagerComponent_signInMigrationHelper implements Provider<SignInMigrationHelper> {
    public final ManagerComponent managerComponent;

    public com_fenlazo_signin_dagger_ManagerComponent_signInMigrationHelper(ManagerComponent managerComponent) {
      this.managerComponent = managerComponent;
    }

    @Override
    public SignInMigrationHelper get() {
      SignInMigrationHelper _signInMigrationHelper = managerComponent.signInMigrationHelper();
      WhereUtil.checkNotNull(_signInMigrationHelper, "Cannot return null from a non-@Nullable component method");
      return _signInMigrationHelper;
    }
  }

  public static class com_fenlazo_signin_dagger_ManagerComponent_adminService implements Provider<AdminService> {
    public final ManagerComponent managerComponent;

    public com_fenlazo_signin_dagger_ManagerComponent_adminService(ManagerComponent managerComponent) {
      this.managerComponent = managerComponent;
    }

    @Override
    public AdminService get() {
      AdminService _service = managerComponent.adminService();
      WhereUtil.checkNotNull(_service, "Cannot return null from a non-@Nullable component method");
      return _service;
    }
  }

  public static class com_fenlazo_signin_dagger_ManagerComponent_appVersionPublisherService implements Provider<AppVersionPublisherService> {
    public final ManagerComponent managerComponent;

    public com_fenlazo_signin_dagger_ManagerComponent_appVersionPublisherService(ManagerComponent managerComponent) {
      this.managerComponent = managerComponent;
    }

    @Override
    public AppVersionPublisherService get() {
      AppVersionPublisherService _service = managerComponent.appVersionPublisherService();
      WhereUtil.checkNotNull(_service, "Cannot return null from a non-@Nullable component method");
      return _service;
    }
  }

  public static class com_fenlazo_signin_dagger_ManagerComponent_firstTermsService implements Provider<FirstTermsService> {
    public final ManagerComponent managerComponent;

    public com_fenlazo_signin_dagger_ManagerComponent_firstTermsService(ManagerComponent managerComponent) {
      this.managerComponent = managerComponent;
    }

    @Override
    public FirstTermsService get() {
      FirstTermsService _service = managerComponent.firstTermsService();
      WhereUtil.checkNotNull(_service, "Cannot return null from a non-@Nullable component method");
      return _service;
    }
  }

  public static class com_fenlazo_signin_dagger_ManagerComponent_abExperimentService implements Provider<ABExperimentService> {
    public final ManagerComponent managerComponent;

    public com_fenlazo_signin_dagger_ManagerComponent_abExperimentService(ManagerComponent managerComponent) {
      this.managerComponent = managerComponent;
    }

    @Override
    public ABExperimentService get() {
      ABExperimentService _service = managerComponent.abExperimentService();
      WhereUtil.checkNotNull(_service, "Cannot return null from a non-@Nullable component method");
      return _service;
    }
  }

  /**
   * Collects the inputs for one injector. module is a public field with no setter, so it can only
   * be set directly or left for build() to default.
   */
  public static final class Builder {
    public Module module;

    public ManagerComponent managerComponent;

    public Builder() {
    }

    /**
     * A null module is replaced by a new Module. The component has no default and is checked by
     * WhereUtil.checkBuilderRequirement. Each build() call creates an independent injector with
     * its own presenter cache.
     */
    public Injector build() {
      if(module == null) {
        this.module = new Module();
      }
      WhereUtil.checkBuilderRequirement(managerComponent, ManagerComponent.class);
      return new DaggerInjector(module, managerComponent);
    }

    /**
     * Fails fast on null with a NullPointerException and returns this for chaining, e.g.
     * DaggerInjector.builder().setManagerComponent(component).build().
     */
    public Builder setManagerComponent(ManagerComponent managerComponent) {
      if(managerComponent == null) {
        throw new NullPointerException();
      }
      this.managerComponent = managerComponent;
      return this;
    }
  }
}
