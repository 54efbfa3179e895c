/*
 * Dagger component that builds the parent splash presenter from three modules. The Builder
 * collects the modules, each setter rejects null, and build() checks all three with WhereUtil
 * before calling the private constructor. The constructor stores the modules, then initialize()
 * wraps the analytics tracker in a Provider. createPresenter() makes a new presenter on each call.
 * It reads the splash flag and deep-link URI from the two modules, pulls every service from
 * sdkProvisions through WhereUtil.checkNotNull, and passes the analytics tracker as a lazy value.
 */
package com.fenlazo.locator.presentation.splash;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.analytics.AppUpdateEvents;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.dagger.DeepLinkModule;
import com.fenlazo.locator.presentation.analytics.SplashEvents;
import com.fenlazo.ring.common.analytics.AnalyticsEventsTracker;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * This class contains all the dependent methods to create the {@link ParentSplashView.Injector}.
 */
public final class DaggerParentSplashView_Injector implements ParentSplashView.Injector {
  /**
   * Set only in initialize(), and read by createPresenter() through DoubleCheck.lazy.
   */
  public Provider<AnalyticsEventsTracker> analyticsEventsTracker;


    public final SplashContract.Module module;

    public final DeepLinkModule deepLinkModule;

    public final SdkProvisions sdkProvisions;

  /**
   * Builds the provider from the parameter rather than the field. It must run before
   * createPresenter(), or analyticsEventsTracker is still null.
   */
  public final void initialize(final SdkProvisions sdkProvisionsParam) {

        this.analyticsEventsTracker = new com_fenlazo_locator_bizlogic_SdkProvisions_analyticsEventsTracker(sdkProvisionsParam);

  }

  private DaggerParentSplashView_Injector(SplashContract.Module moduleParam, DeepLinkModule deepLinkModuleParam, SdkProvisions sdkProvisionsParam){

        this.module = moduleParam;

        this.deepLinkModule = deepLinkModuleParam;

        this.sdkProvisions = sdkProvisionsParam;
    // The last constructor step, so the provider exists as soon as the component is built.
    initialize(sdkProvisionsParam);
  }

  /**
   * Holds the three modules until build(). Each setter returns this for chaining.
   */
  public static final class Builder {
      public SplashContract.Module parentSplashModule;

      public DeepLinkModule deepLinkModule;

      public SdkProvisions sdkProvisions;

    public Builder(){}

    /**
     * Null is refused here with a NullPointerException. A value that was never set is left for
     * build() to check.
     */
    public Builder setModule(SplashContract.Module parentSplashModule) {
        if (parentSplashModule == null) {
          throw new NullPointerException();
        }
        this.parentSplashModule = parentSplashModule;
        return this;
    }

    public Builder setDeepLinkModule(DeepLinkModule deepLinkModule) {
        if (deepLinkModule == null) {
          throw new NullPointerException();
        }
        this.deepLinkModule = deepLinkModule;
        return this;
    }

    public Builder setSdkProvisions(SdkProvisions sdkProvisions) {
        if (sdkProvisions == null) {
          throw new NullPointerException();
        }
        this.sdkProvisions = sdkProvisions;
        return this;
    }

    public ParentSplashView.Injector build() {
      // Every module goes through checkBuilderRequirement before any of them is used to build the
      // component.
      WhereUtil.checkBuilderRequirement(parentSplashModule, SplashContract.Module.class);
      WhereUtil.checkBuilderRequirement(deepLinkModule, DeepLinkModule.class);
      WhereUtil.checkBuilderRequirement(sdkProvisions, SdkProvisions.class);
      return new DaggerParentSplashView_Injector(parentSplashModule, deepLinkModule, sdkProvisions);
    }
  }

  @Override
  public ParentSplashPresenter createPresenter() {
    // Argument order must match the ParentSplashPresenter constructor. AppUpdateEvents and
    // SplashEvents are new for each presenter. DoubleCheck.lazy asks sdkProvisions for the tracker
    // on the first get() and keeps that instance for later calls.
    return new ParentSplashPresenter(module.isSkipSplash(), deepLinkModule.getDeepLinkUri(), WhereUtil.checkNotNull(sdkProvisions.getAdminService(), "Cannot return null from a non-@Nullable component method"), WhereUtil.checkNotNull(sdkProvisions.getFirstTermsService(), "Cannot return null from a non-@Nullable component method"), WhereUtil.checkNotNull(sdkProvisions.getPendingLogoutService(), "Cannot return null from a non-@Nullable component method"), WhereUtil.checkNotNull(sdkProvisions.getDeepLinkHandler(), "Cannot return null from a non-@Nullable component method"), WhereUtil.checkNotNull(sdkProvisions.getUserCreationService(), "Cannot return null from a non-@Nullable component method"), WhereUtil.checkNotNull(sdkProvisions.getPostSplashActionResolver(), "Cannot return null from a non-@Nullable component method"), WhereUtil.checkNotNull(sdkProvisions.getLoginStateService(), "Cannot return null from a non-@Nullable component method"), WhereUtil.checkNotNull(sdkProvisions.getSuggestedUpgradeService(), "Cannot return null from a non-@Nullable component method"), WhereUtil.checkNotNull(sdkProvisions.getUpgradeConfigService(), "Cannot return null from a non-@Nullable component method"), WhereUtil.checkNotNull(sdkProvisions.getOverviewService(), "Cannot return null from a non-@Nullable component method"), WhereUtil.checkNotNull(sdkProvisions.getAppVersionPublisherService(), "Cannot return null from a non-@Nullable component method"), new AppUpdateEvents(), new SplashEvents(), WhereUtil.checkNotNull(sdkProvisions.getProhibitedCountriesBlockService(), "Cannot return null from a non-@Nullable component method"), DoubleCheck.lazy(analyticsEventsTracker), WhereUtil.checkNotNull(sdkProvisions.getWebAppUpdatedConsentsService(), "Cannot return null from a non-@Nullable component method"), WhereUtil.checkNotNull(sdkProvisions.getCurrentGroupAndUserService(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Provider that asks sdkProvisions again on each get() and passes the result through
   * WhereUtil.checkNotNull. Caching happens only in the DoubleCheck.lazy wrapper.
   */
  public static class com_fenlazo_locator_bizlogic_SdkProvisions_analyticsEventsTracker implements Provider<AnalyticsEventsTracker> {
      public final SdkProvisions sdkProvisions;

    public com_fenlazo_locator_bizlogic_SdkProvisions_analyticsEventsTracker(SdkProvisions sdkProvisions) {
      this.sdkProvisions = sdkProvisions;
    }

    @Override
    public AnalyticsEventsTracker get() {
        return WhereUtil.checkNotNull(sdkProvisions.getAnalyticsEventsTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
