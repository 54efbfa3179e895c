/*
 * Assembles the sign-in, sign-up and account services and exposes them as ServicesComponent
 * accessors. initialize() builds every provider once, in dependency order. Data objects come from
 * a DataManagerComponent through small adapter classes, and ServicesModule supplies most of the
 * service objects. SignInServiceImpl, SignupServiceImpl and SignInMigrationHelperImpl are
 * assembled by factories from those providers, then handed to ServicesModule to produce the
 * exposed interfaces. Most providers are wrapped by DoubleCheck, so an object is created on first
 * request and shared afterwards. The accessors only call get().
 */
package com.fenlazo.signin.dagger;

import android.content.Context;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.admin.AdminService;
import com.fenlazo.locator.bizlogic.auth.LogoutHandler;
import com.fenlazo.locator.bizlogic.auth.SignInHandler;
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService;
import com.fenlazo.locator.bizlogic.firstseen.FirstSeenService;
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingActionService;
import com.fenlazo.locator.bizlogic.optimizely.ABExperimentService;
import com.fenlazo.locator.bizlogic.tos.TosService;
import com.fenlazo.locator.bizlogic.user.UserService;
import com.fenlazo.locator.presentation.dashboard.NewFeatureService;
import com.fenlazo.ring.common.analytics.SignInEvents_Factory;
import com.fenlazo.ring.common.locator.bizlogic.AppVersionPublisherService;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.common.locator.bizlogic.signinterms.FirstTermsService;
import com.fenlazo.ring.commons.base.analytics.AttributionUtils;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;
import com.fenlazo.signin.data.migration.SignInMigrationHelper;
import com.fenlazo.signin.data.migration.SignInMigrationHelperImpl;
import com.fenlazo.signin.data.migration.SignInMigrationHelperImpl_Factory;
import com.fenlazo.signin.data.signin.SignInDataProvider;
import com.fenlazo.signin.data.signin.SignInService;
import com.fenlazo.signin.data.signin.SignInServiceImpl;
import com.fenlazo.signin.data.signin.SignInServiceImpl_Factory;
import com.fenlazo.signin.data.signup.SignupDataManager;
import com.fenlazo.signin.data.signup.SignupService;
import com.fenlazo.signin.data.signup.SignupServiceImpl;
import com.fenlazo.signin.data.signup.SignupServiceImpl_Factory;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class DaggerServicesComponent implements ServicesComponent {
  /**
   * Each provider field is assigned once in initialize(). Afterwards it is read by the accessors
   * and by the factories built later in initialize().
   */
  public Provider<AdminService> adminServiceProvider;

  /**
   * Not wrapped by DoubleCheck, so each get() asks the DataManagerComponent again. Whether the
   * same object comes back depends on that component.
   */
  public Provider<SignInDataProvider> signInDataProvider;

  public Provider<LogoutHandler> logoutHandlerProvider;

  public Provider<AppVersionPublisherService> appVersionPublisherServiceProvider;

  public Provider<SignInHandler> signInHandlerProvider;

  public Provider<FirstSeenService> firstSeenServiceProvider;

  /**
   * Unscoped factory that is handed to ServicesModule_SignInServiceFactory. What signInService()
   * returns is the kept result of signInServiceProvider, not a fresh impl per call.
   */
  public Provider<SignInServiceImpl> signInServiceImplProvider;

  public Provider<SignInService> signInServiceProvider;

  public Provider<ABExperimentService> abExperimentServiceProvider;

  public Provider<SignupDataManager> signupDataManagerProvider;

  public Provider<UserService> userServiceProvider;

  public Provider<SignupServiceImpl> signupServiceImplProvider;

  public Provider<SignupService> signupServiceProvider;

  public Provider<FirstTermsService> firstTermsServiceProvider;

  /**
   * Not wrapped by DoubleCheck, so this component adds no caching to the Context.
   */
  public Provider<Context> contextProvider;

  public Provider<SignInMigrationHelperImpl> signInMigrationHelperImplProvider;

  public Provider<SignInMigrationHelper> signInMigrationHelperProvider;

  public Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider;

  public Provider<EnrollmentStateManager> enrollmentStateManagerProvider;

  public Provider<SingleDeviceService> singleDeviceServiceProvider;

  public Provider<TosService> tosServiceProvider;

  public Provider<AttributionUtils> attributionUtilsProvider;

  public Provider<NewFeatureService> newFeatureServiceProvider;

  public Provider<OnboardingActionService> onboardingActionServiceProvider;

  public Provider<FeedbackService> feedbackServiceProvider;

  private DaggerServicesComponent(
      ServicesModule servicesModuleParam,
      ContextModule contextModuleParam,
      DataManagerComponent dataManagerComponentParam) {
    // All wiring happens here, before build() returns. By the time any accessor can run, every
    // provider field it reads has been assigned.
    initialize(servicesModuleParam, contextModuleParam, dataManagerComponentParam);
  }

  /**
   * Steps run in dependency order because each factory receives the current value of the provider
   * fields it takes. For example, SignInServiceImpl_Factory needs five providers already assigned:
   * signInDataProvider, logoutHandlerProvider, appVersionPublisherServiceProvider,
   * signInHandlerProvider and firstSeenServiceProvider. Moving it above any of them would pass
   * null.
   */
  private void initialize(
      final ServicesModule servicesModuleParam,
      final ContextModule contextModuleParam,
      final DataManagerComponent dataManagerComponentParam) {
    this.adminServiceProvider =
        DoubleCheck.provider(new ServicesModule_AdminServiceFactory(servicesModuleParam));
    // Adapter over DataManagerComponent.signInDataProvider(). Nothing is cached at this level.
    this.signInDataProvider =
        new com_fenlazo_signin_dagger_DataManagerComponent_signInDataManager(
            dataManagerComponentParam);
    this.logoutHandlerProvider =
        new com_fenlazo_signin_dagger_DataManagerComponent_logoutHandler(
            dataManagerComponentParam);
    // appVersionPublisherService() returns the same cached instance that is given to
    // SignInServiceImpl.
    this.appVersionPublisherServiceProvider =
        DoubleCheck.provider(new ServicesModule_AppVersionPublisherServiceFactory(servicesModuleParam));
    // One cached SignInHandler is fed into both SignInServiceImpl and SignupServiceImpl, so the
    // two services share it.
    this.signInHandlerProvider =
        DoubleCheck.provider(new ServicesModule_SignInHandlerFactory(servicesModuleParam));
    this.firstSeenServiceProvider =
        DoubleCheck.provider(new ServicesModule_FirstSeenServiceFactory(servicesModuleParam));
    // SignInEvents_Factory.create() is the one dependency here that is not read from a field of
    // this component. It is created inline.
    this.signInServiceImplProvider =
        new SignInServiceImpl_Factory(
            signInDataProvider,
            logoutHandlerProvider,
            appVersionPublisherServiceProvider,
            SignInEvents_Factory.create(),
            signInHandlerProvider,
            firstSeenServiceProvider);
    // ServicesModule receives the impl provider and produces the SignInService. DoubleCheck then
    // keeps that result for signInService().
    this.signInServiceProvider =
        DoubleCheck.provider(new ServicesModule_SignInServiceFactory(servicesModuleParam, signInServiceImplProvider));
    this.abExperimentServiceProvider =
        DoubleCheck.provider(new ServicesModule_AbExperimentServiceFactory(servicesModuleParam));
    this.signupDataManagerProvider =
        new com_fenlazo_signin_dagger_DataManagerComponent_signupDataManager(
            dataManagerComponentParam);
    this.userServiceProvider =
        DoubleCheck.provider(new ServicesModule_UserServiceFactory(servicesModuleParam));
    // abExperimentServiceProvider and signInHandlerProvider are the same cached providers used
    // elsewhere. Sign-up therefore shares those instances with abExperimentService() and with the
    // sign-in service.
    this.signupServiceImplProvider =
        new SignupServiceImpl_Factory(
            abExperimentServiceProvider, signupDataManagerProvider, userServiceProvider, signInHandlerProvider);
    this.signupServiceProvider =
        DoubleCheck.provider(new ServicesModule_SignupServiceFactory(servicesModuleParam, signupServiceImplProvider));
    this.firstTermsServiceProvider =
        DoubleCheck.provider(new ServicesModule_FirstTermsServiceFactory(servicesModuleParam));
    // In this component the Context is consumed by the migration helper implementation.
    this.contextProvider = new ContextModule_ProvideContextFactory(contextModuleParam);
    this.signInMigrationHelperImplProvider =
        new SignInMigrationHelperImpl_Factory(contextProvider);
    // Same pattern as sign-in: the unscoped impl factory goes to ServicesModule, and DoubleCheck
    // keeps the resulting helper.
    this.signInMigrationHelperProvider =
        DoubleCheck.provider(
            new ServicesModule_SignInMigrationHelperFactory(
                servicesModuleParam, signInMigrationHelperImplProvider));
    // Scoped providers that no method of this component exposes.
    DoubleCheck.provider(new ServicesModule_PairAllServiceFactory(servicesModuleParam));
    this.currentGroupAndUserServiceProvider =
        DoubleCheck.provider(new ServicesModule_CurrentGroupAndUserServiceFactory(servicesModuleParam));
    this.enrollmentStateManagerProvider =
        DoubleCheck.provider(new ServicesModule_EnrollmentStateManagerFactory(servicesModuleParam));
    this.singleDeviceServiceProvider =
        DoubleCheck.provider(new ServicesModule_DeviceServiceFactory(servicesModuleParam));
    DoubleCheck.provider(new ServicesModule_MeServiceFactory(servicesModuleParam));
    this.tosServiceProvider =
        DoubleCheck.provider(new ServicesModule_TosServiceFactory(servicesModuleParam));
    DoubleCheck.provider(new ServicesModule_NavigatorFactory(servicesModuleParam));
    this.attributionUtilsProvider =
        DoubleCheck.provider(new ServicesModule_AttributionUtilsFactory(servicesModuleParam));
    this.newFeatureServiceProvider =
        DoubleCheck.provider(new ServicesModule_NewFeatureServiceFactory(servicesModuleParam));
    DoubleCheck.provider(new ServicesModule_VzwSubscriptionServiceFactory(servicesModuleParam));
    DoubleCheck.provider(new ServicesModule_EditUserServiceFactory(servicesModuleParam));
    DoubleCheck.provider(new ServicesModule_UserFinderServiceFactory(servicesModuleParam));
    DoubleCheck.provider(new ServicesModule_PremiumServiceFactory(servicesModuleParam));
    this.onboardingActionServiceProvider =
        DoubleCheck.provider(new ServicesModule_OnboardingActionServiceFactory(servicesModuleParam));
    this.feedbackServiceProvider =
        DoubleCheck.provider(new ServicesModule_FeedbackServiceFactory(servicesModuleParam));
  }

  /**
   * The first call runs the ServicesModule sign-up factory, which is given the SignupServiceImpl
   * provider with its four dependencies. Later calls return the kept result, and every other
   * accessor here behaves the same way with its own provider.
   */
  @Override
  public SignupService signupService() {
    return signupServiceProvider.get();
  }

  @Override
  public CurrentGroupAndUserService currentGroupAndUserService() {
    return currentGroupAndUserServiceProvider.get();
  }

  @Override
  public EnrollmentStateManager enrollmentStateManager() {
    return enrollmentStateManagerProvider.get();
  }

  @Override
  public FeedbackService feedbackService() {
    return feedbackServiceProvider.get();
  }

  @Override
  public OnboardingActionService onboardingActionService() {
    return onboardingActionServiceProvider.get();
  }

  @Override
  public AdminService adminService() {
    return adminServiceProvider.get();
  }

  @Override
  public SingleDeviceService singleDeviceService() {
    return singleDeviceServiceProvider.get();
  }

  @Override
  public SignInService signInService() {
    return signInServiceProvider.get();
  }

  @Override
  public AttributionUtils attributionUtils() {
    return attributionUtilsProvider.get();
  }

  @Override
  public SignInMigrationHelper signInMigrationHelper() {
    return signInMigrationHelperProvider.get();
  }

  @Override
  public NewFeatureService newFeatureService() {
    return newFeatureServiceProvider.get();
  }

  @Override
  public AppVersionPublisherService appVersionPublisherService() {
    return appVersionPublisherServiceProvider.get();
  }

  @Override
  public TosService tosService() {
    return tosServiceProvider.get();
  }

  @Override
  public ABExperimentService abExperimentService() {
    return abExperimentServiceProvider.get();
  }

  @Override
  public FirstTermsService firstTermsService() {
    return firstTermsServiceProvider.get();
  }

  public static final class Builder {
    public ServicesModule servicesModule;

    public ContextModule contextModule;

    public DataManagerComponent dataManagerComponent;

    public Builder() {}

    /**
     * All three inputs must be set before construction. ContextModule is required even though only
     * the migration helper draws on it.
     */
    public ServicesComponent build() {
      WhereUtil.checkBuilderRequirement(servicesModule, ServicesModule.class);
      WhereUtil.checkBuilderRequirement(contextModule, ContextModule.class);
      WhereUtil.checkBuilderRequirement(dataManagerComponent, DataManagerComponent.class);
      return new DaggerServicesComponent(servicesModule, contextModule, dataManagerComponent);
    }

    /**
     * Null is rejected immediately. A field left unset is handled by the requirement check in
     * build().
     */
    public Builder servicesModule(ServicesModule servicesModule) {
      if (servicesModule == null) {
        throw new NullPointerException();
      }
      this.servicesModule = servicesModule;
      return this;
    }

    public Builder contextModule(ContextModule contextModule) {
      if (contextModule == null) {
        throw new NullPointerException();
      }
      this.contextModule = contextModule;
      return this;
    }

    public Builder dataManagerComponent(DataManagerComponent dataManagerComponent) {
      if (dataManagerComponent == null) {
        throw new NullPointerException();
      }
      this.dataManagerComponent = dataManagerComponent;
      return this;
    }
  }

  /**
   * Provider adapter: each get() calls DataManagerComponent.signInDataProvider() and passes the
   * result to WhereUtil.checkNotNull. It holds no instance, so repeated calls return whatever the
   * component returns each time.
   */
  public static class com_fenlazo_signin_dagger_DataManagerComponent_signInDataManager
      implements Provider<SignInDataProvider> {
    public final DataManagerComponent dataManagerComponent;

    public com_fenlazo_signin_dagger_DataManagerComponent_signInDataManager(
        DataManagerComponent dataManagerComponent) {
      this.dataManagerComponent = dataManagerComponent;
    }

    @Override
    public SignInDataProvider get() {
      SignInDataProvider provider = dataManagerComponent.signInDataProvider();
      WhereUtil.checkNotNull(provider, "Cannot return null from a non-@Nullable component method");
      return provider;
    }
  }

  /**
   * Same adapter pattern for logoutHandler(). SignInServiceImpl_Factory receives it as its logout
   * dependency.
   */
  public static class com_fenlazo_signin_dagger_DataManagerComponent_logoutHandler
      implements Provider<LogoutHandler> {
    public final DataManagerComponent dataManagerComponent;

    public com_fenlazo_signin_dagger_DataManagerComponent_logoutHandler(
        DataManagerComponent dataManagerComponent) {
      this.dataManagerComponent = dataManagerComponent;
    }

    @Override
    public LogoutHandler get() {
      LogoutHandler handler = dataManagerComponent.logoutHandler();
      WhereUtil.checkNotNull(handler, "Cannot return null from a non-@Nullable component method");
      return handler;
    }
  }

  /**
   * Same adapter pattern for signupDataManager(). It supplies the data manager to
   * SignupServiceImpl_Factory.
   */
  public static class com_fenlazo_signin_dagger_DataManagerComponent_signupDataManager
      implements Provider<SignupDataManager> {
    public final DataManagerComponent dataManagerComponent;

    public com_fenlazo_signin_dagger_DataManagerComponent_signupDataManager(
        DataManagerComponent dataManagerComponent) {
      this.dataManagerComponent = dataManagerComponent;
    }

    @Override
    public SignupDataManager get() {
      SignupDataManager manager = dataManagerComponent.signupDataManager();
      WhereUtil.checkNotNull(manager, "Cannot return null from a non-@Nullable component method");
      return manager;
    }
  }
}
