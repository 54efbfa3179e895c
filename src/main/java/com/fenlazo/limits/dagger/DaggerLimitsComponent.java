/*
 * Builds and serves the limits feature's object graph from four modules. The constructor keeps the
 * NavigatorActionsModule and calls initialize. initialize wraps each module factory in
 * DoubleCheck, so each service is fetched from its module on first request and the same object is
 * returned afterwards. The four nested subcomponents, one per screen contract, combine screen
 * values such as group and user ids with those cached services and with new analytics or store
 * objects. Each then lets its screen module turn the concrete presenter into the contract type.
 * The nested Builder must receive all four modules before build.
 */
package com.fenlazo.limits.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.limits.LimitsNavigationActionBuilder;
import com.fenlazo.limits.analytics.LimitsAnalytics;
import com.fenlazo.limits.screens.LimitsInteractor;
import com.fenlazo.limits.screens.LimitsInteractorImpl;
import com.fenlazo.limits.screens.LimitsInteractorImpl_Factory;
import com.fenlazo.limits.screens.alllimits.DataLimitView;
import com.fenlazo.limits.screens.alllimits.LimitsEditContract;
import com.fenlazo.limits.screens.alllimits.LimitsEditPresenter;
import com.fenlazo.limits.screens.alllimits.LimitsEditPresenter_Factory;
import com.fenlazo.limits.screens.dashboard.E911BannerContract;
import com.fenlazo.limits.screens.dashboard.E911BannerPresenter;
import com.fenlazo.limits.screens.dashboard.LimitsDashboardContract;
import com.fenlazo.limits.screens.dashboard.LimitsDashboardPresenter;
import com.fenlazo.limits.screens.dashboard.LimitsDashboardView;
import com.fenlazo.limits.screens.e911reenable.E911ReenableContract;
import com.fenlazo.limits.screens.e911reenable.E911ReenablePresenter;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.ring.common.analytics.TamperAnalytics;
import com.fenlazo.ring.common.locator.bizlogic.SystemInfoService;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.common.locator.data.stores.BannerStatusStore;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;
import com.fenlazo.ring.emergency.EmergencyIndicatorService;
import com.fenlazo.ring.limits.LimitsService;
import com.fenlazo.ring.navigator.Navigator;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class DaggerLimitsComponent implements LimitsComponent {
  /**
   * First get calls MainModule and null-checks the result. Later gets reuse that object, which the
   * interactor impl and the dashboard presenter both receive.
   */
  public Provider<LimitsService> provideLimitsService$android_ring_feature_limits_verizon_releaseProvider;

  public Provider<Navigator> provideNavigator$android_ring_feature_limits_verizon_releaseProvider;

  /**
   * Holds one LimitsInteractorImpl per component, built from the cached limits and emergency
   * services.
   */
  public Provider<LimitsInteractorImpl> limitsInteractorImplProvider;

  /**
   * Caches what MainModule makes of the impl, so dashboard and edit presenters from this component
   * share one interactor.
   */
  public Provider<LimitsInteractor> provideControlLimitsInteractor$android_ring_feature_limits_verizon_releaseProvider;

  public Provider<EnrollmentStateManager>
      provideEnrollmentStateManager$android_ring_feature_limits_verizon_releaseProvider;

  /**
   * Kept as the module itself rather than a provider, because the action builder is requested from
   * the module on every call.
   */
  public final NavigatorActionsModule navigatorActionsModule;

  public Provider<FeedbackService> providedFeedbackService$android_ring_feature_limits_verizon_releaseProvider;

  public Provider<SystemInfoService> provideSystemInfoService$android_ring_feature_limits_verizon_releaseProvider;

  public Provider<EmergencyIndicatorService>
      provideEmergencyIndicatorService$android_ring_feature_limits_verizon_releaseProvider;

  public Provider<UserFinderService> provideUserFinderService$android_ring_feature_limits_verizon_releaseProvider;

  public Provider<CurrentGroupAndUserService>
      provideCurrentGroupsAndUserService$android_ring_feature_limits_verizon_releaseProvider;

  /**
   * Every provider is lazy: nothing is asked of the modules here, only on the first get. If a
   * factory's get throws, DoubleCheck stores nothing, so the next get asks the module again.
   */
  @SuppressWarnings("unchecked")
  public final void initialize(
      final MainModule mainModuleParam,
      final ContextModule contextModuleParam,
      final ManagerModule managerModuleParam) {
    // The context provider is created but not kept
    DoubleCheck.provider(new ContextModule_ProvideContextFactory(contextModuleParam));
    this.provideLimitsService$android_ring_feature_limits_verizon_releaseProvider =
        DoubleCheck.provider(new MainModule_ProvideLimitsService$android_ring_feature_limits_verizon_releaseFactory(mainModuleParam));
    this.provideNavigator$android_ring_feature_limits_verizon_releaseProvider =
        DoubleCheck.provider(new MainModule_ProvideNavigator$android_ring_feature_limits_verizon_releaseFactory(mainModuleParam));
    this.provideEmergencyIndicatorService$android_ring_feature_limits_verizon_releaseProvider =
        DoubleCheck.provider(new MainModule_ProvideEmergencyIndicatorService$android_ring_feature_limits_verizon_releaseFactory(mainModuleParam));
    // Needs the limits and emergency providers assigned above. The factory receives the field
    // values as they are now, and a reordering would hand it nulls.
    this.limitsInteractorImplProvider =
        DoubleCheck.provider(new LimitsInteractorImpl_Factory(
            provideLimitsService$android_ring_feature_limits_verizon_releaseProvider,
            provideEmergencyIndicatorService$android_ring_feature_limits_verizon_releaseProvider));
    // Same ordering rule: it takes limitsInteractorImplProvider as it stands at this point, so
    // that field must already be set.
    this.provideControlLimitsInteractor$android_ring_feature_limits_verizon_releaseProvider =
        DoubleCheck.provider(new MainModule_ProvideControlLimitsInteractor$android_ring_feature_limits_verizon_releaseFactory(
            mainModuleParam, limitsInteractorImplProvider));
    this.provideEnrollmentStateManager$android_ring_feature_limits_verizon_releaseProvider =
        DoubleCheck.provider(new ManagerModule_ProvideEnrollmentStateManager$android_ring_feature_limits_verizon_releaseFactory(managerModuleParam));
    this.providedFeedbackService$android_ring_feature_limits_verizon_releaseProvider =
        DoubleCheck.provider(new MainModule_ProvidedFeedbackService$android_ring_feature_limits_verizon_releaseFactory(mainModuleParam));
    this.provideSystemInfoService$android_ring_feature_limits_verizon_releaseProvider =
        DoubleCheck.provider(new MainModule_ProvideSystemInfoService$android_ring_feature_limits_verizon_releaseFactory(mainModuleParam));
    this.provideUserFinderService$android_ring_feature_limits_verizon_releaseProvider =
        DoubleCheck.provider(new MainModule_ProvideUserFinderService$android_ring_feature_limits_verizon_releaseFactory(mainModuleParam));
    this.provideCurrentGroupsAndUserService$android_ring_feature_limits_verizon_releaseProvider =
        DoubleCheck.provider(
            new MainModule_ProvideCurrentGroupsAndUserService$android_ring_feature_limits_verizon_releaseFactory(
                mainModuleParam));
  }

  /**
   * The first call runs MainModule's navigator method and the null check. Later calls, and
   * DataLimitView injection, get that same navigator.
   */
  @Override
  public Navigator getNavigator() {
    return provideNavigator$android_ring_feature_limits_verizon_releaseProvider.get();
  }

  private DaggerLimitsComponent(
      MainModule mainModuleParam,
      ContextModule contextModuleParam,
      ManagerModule managerModuleParam,
      NavigatorActionsModule navigatorActionsModuleParam) {
    this.navigatorActionsModule = navigatorActionsModuleParam;
    initialize(mainModuleParam, contextModuleParam, managerModuleParam);
  }

  /**
   * Not cached: every call goes to NavigatorActionsModule, so whether callers share one builder
   * depends on that module.
   */
  @Override
  public LimitsNavigationActionBuilder getLimitsNavigationActionBuilder() {
    return NavigatorActionsModule_ProvideTimeLimitsActionBuilderFactory.provideTimeLimitsActionBuilder(navigatorActionsModule);
  }

  /**
   * Each call makes a new subcomponent bound to the given screen module. The shared services still
   * come from this component's cached providers.
   */
  @Override
  public LimitsDashboardContract.Subcomponent createLimitsDashboardSubcomponent(LimitsDashboardContract.Module module) {
    if (module == null) {
      throw new NullPointerException();
    }
    return new LDC_SubcomponentImpl(module);
  }

  @Override
  public LimitsEditContract.Subcomponent createLimitsEditSubcomponent(LimitsEditContract.Module module) {
    if (module == null) {
      throw new NullPointerException();
    }
    return new LEC_SubcomponentImpl(module);
  }

  @Override
  public E911BannerContract.Subcomponent createE911BannerSubcomponent(E911BannerContract.Module module) {
    if (module == null) {
      throw new NullPointerException();
    }
    return new E911BC_SubcomponentImpl(module);
  }

  /**
   * Same null rule as the other create methods. This subcomponent's presenter method is
   * createPresenter rather than getPresenter.
   */
  @Override
  public E911ReenableContract.Subcomponent createE911ReenableSubcomponent(E911ReenableContract.Module module) {
    if (module == null) {
      throw new NullPointerException();
    }
    return new E911RC_SubcomponentImpl(module);
  }

  public final class LDC_SubcomponentImpl implements LimitsDashboardContract.Subcomponent {
    public final LimitsDashboardContract.Module module;

    private LDC_SubcomponentImpl(LimitsDashboardContract.Module moduleParam) {
      this.module = moduleParam;
    }

    /**
     * Builds a new presenter on every call. The three strings from the module are null-checked.
     * The subtitle flag is a primitive and needs no check. Services come from the shared
     * providers, while LimitsAnalytics is new for each presenter.
     */
    private LimitsDashboardPresenter getLimitsDashboardPresenter() {
      String groupId = module.getGroupId();
      WhereUtil.checkNotNull((Object) groupId, "Cannot return null from a non-@Nullable @Provides method");
      String userId = module.getUserId();
      WhereUtil.checkNotNull((Object) userId, "Cannot return null from a non-@Nullable @Provides method");
      String displayableName = module.getDisplayName();
      WhereUtil.checkNotNull((Object) displayableName, "Cannot return null from a non-@Nullable @Provides method");
      boolean subTitleEnabled = module.isSubtitleEnabled();
      LimitsInteractor interactor = DaggerLimitsComponent.this.provideControlLimitsInteractor$android_ring_feature_limits_verizon_releaseProvider.get();
      EnrollmentStateManager enrollmentStateManager = DaggerLimitsComponent.this.provideEnrollmentStateManager$android_ring_feature_limits_verizon_releaseProvider.get();
      LimitsAnalytics limitsAnalytics = new LimitsAnalytics();
      LimitsService limitsService = DaggerLimitsComponent.this.provideLimitsService$android_ring_feature_limits_verizon_releaseProvider.get();
      FeedbackService feedbackService = DaggerLimitsComponent.this.providedFeedbackService$android_ring_feature_limits_verizon_releaseProvider.get();
      SystemInfoService systemInfoService = DaggerLimitsComponent.this.provideSystemInfoService$android_ring_feature_limits_verizon_releaseProvider.get();
      return new LimitsDashboardPresenter(groupId,
              userId,
              displayableName,
              subTitleEnabled,
              interactor,
              enrollmentStateManager,
              limitsAnalytics,
              limitsService,
              feedbackService,
              systemInfoService);
    }

    /**
     * Fills only limitsNavigationActionBuilder on the view. The value is requested from
     * NavigatorActionsModule again on each injection.
     */
    @Override
    public void inject(LimitsDashboardView view) {
      view.limitsNavigationActionBuilder = NavigatorActionsModule_ProvideTimeLimitsActionBuilderFactory.provideTimeLimitsActionBuilder(DaggerLimitsComponent.this.navigatorActionsModule);
    }

    /**
     * Hands the concrete presenter to the module, which decides which contract object is returned,
     * then null-checks that result.
     */
    @Override
    public LimitsDashboardContract.Presenter getPresenter() {
      LimitsDashboardContract.Presenter presenter = module.providePresenter(getLimitsDashboardPresenter());
      WhereUtil.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
      return presenter;
    }
  }

  public final class LEC_SubcomponentImpl implements LimitsEditContract.Subcomponent {
    public final LimitsEditContract.Module module;

    private LEC_SubcomponentImpl(LimitsEditContract.Module moduleParam) {
      this.module = moduleParam;
    }

    /**
     * DataLimitView receives the component-wide cached navigator, the same object that
     * getNavigator returns.
     */
    @Override
    public void inject(DataLimitView instance) {
      instance.navigator = DaggerLimitsComponent.this.provideNavigator$android_ring_feature_limits_verizon_releaseProvider.get();
    }

    @Override
    public LimitsEditContract.Presenter getPresenter() {
      // The helper is typed as Object, so the cast restores the LimitsEditPresenter type that
      // presenterFor takes.
      LimitsEditContract.Presenter presenter = module.presenterFor((LimitsEditPresenter) getLimitsEditPresenter());
      WhereUtil.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
      return presenter;
    }

    /**
     * Argument order differs from the dashboard: the display name comes before the group and user
     * ids. limitType is a boxed Integer and is null-checked, while isKidsPlan goes in without a
     * check. A new LimitsAnalytics is made per call.
     */
    private Object getLimitsEditPresenter() {
      String displayName = module.getDisplayName();
      WhereUtil.checkNotNull((Object) displayName, "Cannot return null from a non-@Nullable @Provides method");
      String groupId = module.getGroupId();
      WhereUtil.checkNotNull((Object) groupId, "Cannot return null from a non-@Nullable @Provides method");
      String userId = module.getUserId();
      WhereUtil.checkNotNull((Object) userId, "Cannot return null from a non-@Nullable @Provides method");
      Integer limitType = module.getLimitType();
      WhereUtil.checkNotNull((Object) limitType, "Cannot return null from a non-@Nullable @Provides method");
      return LimitsEditPresenter_Factory.newLimitsEditPresenter(displayName,
              groupId,
              userId,
              limitType,
              module.isKidsPlan(),
              DaggerLimitsComponent.this.provideControlLimitsInteractor$android_ring_feature_limits_verizon_releaseProvider.get(),
              new LimitsAnalytics(),
              DaggerLimitsComponent.this.providedFeedbackService$android_ring_feature_limits_verizon_releaseProvider.get());
    }
  }

  public final class E911RC_SubcomponentImpl implements E911ReenableContract.Subcomponent {
    public final E911ReenableContract.Module module;

    private E911RC_SubcomponentImpl(E911ReenableContract.Module moduleParam) {
      this.module = moduleParam;
    }

    /**
     * Only the user id comes from the screen module. The group-and-user and emergency services are
     * the cached shared ones, and TamperAnalytics is new for each presenter.
     */
    private E911ReenablePresenter getE911ReenablePresenter() {
      String userId = module.userId();
      WhereUtil.checkNotNull((Object) userId, "Cannot return null from a non-@Nullable @Provides method");
      TamperAnalytics tamperAnalytics = new TamperAnalytics();
      CurrentGroupAndUserService currentGroupAndUserService = DaggerLimitsComponent.this.provideCurrentGroupsAndUserService$android_ring_feature_limits_verizon_releaseProvider.get();
      EmergencyIndicatorService emergencyIndicatorService = DaggerLimitsComponent.this.provideEmergencyIndicatorService$android_ring_feature_limits_verizon_releaseProvider.get();
      return new E911ReenablePresenter(userId,
              tamperAnalytics,
              currentGroupAndUserService,
              emergencyIndicatorService);
    }

    /**
     * Each call builds a new E911ReenablePresenter, lets the module's toPresenter map it to the
     * contract type, then null-checks that result.
     */
    @Override
    public E911ReenableContract.Presenter createPresenter() {
      E911ReenableContract.Presenter presenter = module.toPresenter(getE911ReenablePresenter());
      WhereUtil.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
      return presenter;
    }
  }

  public final class E911BC_SubcomponentImpl implements E911BannerContract.Subcomponent {
    public final E911BannerContract.Module module;

    private E911BC_SubcomponentImpl(E911BannerContract.Module moduleParam) {
      this.module = moduleParam;
    }

    /**
     * The shared services are fetched before the module values are checked. A null user id or
     * parent page is therefore detected only after those providers may have run for the first
     * time. BannerStatusStore and TamperAnalytics are new objects for each presenter.
     */
    private E911BannerPresenter getE911BannerPresenter() {
      UserFinderService userFinderService = DaggerLimitsComponent.this.provideUserFinderService$android_ring_feature_limits_verizon_releaseProvider.get();
      CurrentGroupAndUserService currentGroupAndUserService = DaggerLimitsComponent.this.provideCurrentGroupsAndUserService$android_ring_feature_limits_verizon_releaseProvider.get();
      BannerStatusStore bannerStatusStore = new BannerStatusStore();
      EmergencyIndicatorService emergencyIndicatorService = DaggerLimitsComponent.this.provideEmergencyIndicatorService$android_ring_feature_limits_verizon_releaseProvider.get();
      TamperAnalytics tamperAnalytics = new TamperAnalytics();
      String userId = module.provideUserId();
      WhereUtil.checkNotNull((Object) userId, "Cannot return null from a non-@Nullable @Provides method");
      BannerStatusStore.E911BannerPage parentPage = module.providesNameOfParentPage();
      WhereUtil.checkNotNull((Object) parentPage, "Cannot return null from a non-@Nullable @Provides method");
      return new E911BannerPresenter(userFinderService,
              currentGroupAndUserService,
              bannerStatusStore,
              emergencyIndicatorService,
              tamperAnalytics,
              userId,
              parentPage);
    }

    /**
     * A new banner presenter is built on each call and passed through the module's
     * providePresenter before the null check.
     */
    @Override
    public E911BannerContract.Presenter getPresenter() {
      E911BannerContract.Presenter presenter = module.providePresenter(getE911BannerPresenter());
      WhereUtil.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
      return presenter;
    }
  }

  /**
   * Collects the four modules. Setters reject null at once with a NullPointerException. build
   * passes each field, with its module class, to WhereUtil.checkBuilderRequirement before
   * constructing the component.
   */
  public static final class Builder {
    public MainModule mainModule;

    public ContextModule contextModule;

    public ManagerModule managerModule;

    public NavigatorActionsModule navigatorActionsModule;

    public Builder() {
    }

    public LimitsComponent build() {
      WhereUtil.checkBuilderRequirement(mainModule, MainModule.class);
      WhereUtil.checkBuilderRequirement(contextModule, ContextModule.class);
      WhereUtil.checkBuilderRequirement(managerModule, ManagerModule.class);
      WhereUtil.checkBuilderRequirement(navigatorActionsModule, NavigatorActionsModule.class);
      return new DaggerLimitsComponent(mainModule, contextModule, managerModule, navigatorActionsModule);
    }

    public Builder setMainModule(MainModule mainModule) {
      if (mainModule == null) {
        throw new NullPointerException();
      }
      this.mainModule = mainModule;
      return this;
    }

    public Builder setContextModule(ContextModule contextModule) {
      if (contextModule == null) {
        throw new NullPointerException();
      }
      this.contextModule = contextModule;
      return this;
    }

    public Builder setManagerModule(ManagerModule managerModule) {
      if (managerModule == null) {
        throw new NullPointerException();
      }
      this.managerModule = managerModule;
      return this;
    }

    public Builder setNavigatorActionsModule(NavigatorActionsModule navigatorActionsModule) {
      if (navigatorActionsModule == null) {
        throw new NullPointerException();
      }
      this.navigatorActionsModule = navigatorActionsModule;
      return this;
    }
  }
}
