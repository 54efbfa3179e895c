/*
 * Builds the direct-pair presenter from four required inputs: three modules carrying source, user
 * id and display name, and SdkProvisions supplying shared services. The builder rejects null
 * inputs when they are set and checks that every input is present before build creates the
 * injector. Nothing is cached: createPresenter unpacks the module values, fetches each service
 * from SdkProvisions and checks it, and constructs fresh analytics and event objects for every
 * presenter. The view builds one injector per controller and calls createPresenter when its base
 * class asks for a presenter instance.
 */
package com.fenlazo.cni.contentfiltering.screens.directpair;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.cni.dependencyinjection.DisplayNameModule;
import com.fenlazo.cni.dependencyinjection.DisplayNameModule_ProvideDisplayNameFactory;
import com.fenlazo.cni.dependencyinjection.SourceModule;
import com.fenlazo.cni.dependencyinjection.SourceModule_ProvideSourceFactory;
import com.fenlazo.cni.dependencyinjection.UserIdModule;
import com.fenlazo.cni.dependencyinjection.UserIdModule_ProvideUserIdFactory;
import com.fenlazo.cni.retrofit.contentfiltering.EnrollmentManager;
import com.fenlazo.locator.analytics.DirectPairAnalytics;
import com.fenlazo.locator.analytics.PairingAnalytics;
import com.fenlazo.locator.analytics.SettingsEvents;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService;
import com.fenlazo.locator.bizlogic.me.MeService;
import com.fenlazo.locator.bizlogic.pairing.PairingActionResolver;
import com.fenlazo.locator.dagger.ResourceProvider;
import com.fenlazo.locator.events.CFOnboardingEvents;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;

/**
 * Holds its four inputs for the lifetime of one view; every dependency is resolved again per
 * presenter.
 */
public final class DaggerAppControlsDirectPairView_Injector implements AppControlsDirectPairView.Injector {
  public final UserIdModule userIdModule;

  public final DisplayNameModule displayNameModule;

  public final SourceModule sourceModule;

  public final SdkProvisions sdkProvisions;

  /**
   * Private, so only Builder.build creates instances, after its checks; arguments are assigned by
   * name, so the differing parameter and field order does not matter.
   */
  private DaggerAppControlsDirectPairView_Injector(SourceModule sourceModule, UserIdModule userIdModule, DisplayNameModule displayNameModule, SdkProvisions sdkProvisions) {
    this.userIdModule = userIdModule;
    this.displayNameModule = displayNameModule;
    this.sourceModule = sourceModule;
    this.sdkProvisions = sdkProvisions;
  }

  @Override
  public void inject(AppControlsDirectPairView view) {}

  @Override
  public AppControlsDirectPairPresenter createPresenter() {
    // Module values are unpacked on every call and match what the view's bundle held when the
    // injector was built.
    String userId = UserIdModule_ProvideUserIdFactory.provideUserId(userIdModule);
    String displayName = DisplayNameModule_ProvideDisplayNameFactory.provideDisplayName(displayNameModule);
    String source = SourceModule_ProvideSourceFactory.provideSource(sourceModule);
    CurrentGroupAndUserService groupAndUserService = sdkProvisions.getCurrentGroupAndUserService();
    // Each service taken from SdkProvisions is checked with the same message before it is passed
    // to the presenter.
    WhereUtil.checkNotNull(groupAndUserService, "Cannot return null from a non-@Nullable component method");
    EnrollmentManager enrollmentManager = sdkProvisions.getEnrollmentManager();
    WhereUtil.checkNotNull(enrollmentManager, "Cannot return null from a non-@Nullable component method");
    EnrollmentStateManager enrollmentStateManager = sdkProvisions.getEnrollmentStateManager();
    WhereUtil.checkNotNull(enrollmentStateManager, "Cannot return null from a non-@Nullable component method");
    SingleDeviceService singleDeviceService = sdkProvisions.getSingleDeviceService();
    WhereUtil.checkNotNull(singleDeviceService, "Cannot return null from a non-@Nullable component method");
    // These analytics and event objects are built new for each presenter rather than shared.
    CFOnboardingEvents cfOnboardingEvents = new CFOnboardingEvents();
    DirectPairAnalytics directPairAnalytics = new DirectPairAnalytics();
    PairingAnalytics pairingAnalytics = new PairingAnalytics();
    SettingsEvents settingsEvents = new SettingsEvents();
    ResourceProvider resourceProvider = sdkProvisions.getResourceProvider();
    WhereUtil.checkNotNull(resourceProvider, "Cannot return null from a non-@Nullable component method");
    MeService meService = sdkProvisions.getMeService();
    WhereUtil.checkNotNull(meService, "Cannot return null from a non-@Nullable component method");
    PairingActionResolver pairingActionResolver = sdkProvisions.getPairingActionResolver();
    WhereUtil.checkNotNull(pairingActionResolver, "Cannot return null from a non-@Nullable component method");
    // Argument order must match the presenter constructor: the three strings, then the services,
    // analytics and event objects, resource provider, me service and pairing resolver.
    return new AppControlsDirectPairPresenter(userId, displayName, source, groupAndUserService, enrollmentManager,
        enrollmentStateManager, singleDeviceService, cfOnboardingEvents, directPairAnalytics, pairingAnalytics,
        settingsEvents, resourceProvider, meService, pairingActionResolver);
  }

  /**
   * Setters reject null as soon as it is passed; build re-checks all four, which catches a setter
   * that was never called.
   */
  public static final class Builder {
    public SourceModule sourceModule;

    public UserIdModule userIdModule;

    public DisplayNameModule displayNameModule;

    public SdkProvisions sdkProvisions;

    public Builder() {}

    /**
     * All four inputs must be set; each check names its module class, so a missing one is
     * identified.
     */
    public AppControlsDirectPairView.Injector build() {
      WhereUtil.checkBuilderRequirement(sourceModule, SourceModule.class);
      WhereUtil.checkBuilderRequirement(userIdModule, UserIdModule.class);
      WhereUtil.checkBuilderRequirement(displayNameModule, DisplayNameModule.class);
      WhereUtil.checkBuilderRequirement(sdkProvisions, SdkProvisions.class);
      return new DaggerAppControlsDirectPairView_Injector(sourceModule, userIdModule, displayNameModule, sdkProvisions);
    }

    /**
     * Throws NullPointerException on null and returns the builder for chaining; a later call
     * replaces the earlier module.
     */
    public Builder setSourceModule(SourceModule sourceModule) {
      if (sourceModule == null) {
        throw new NullPointerException();
      }
      this.sourceModule = sourceModule;
      return this;
    }

    public Builder setUserIdModule(UserIdModule userIdModule) {
      if (userIdModule == null) {
        throw new NullPointerException();
      }
      this.userIdModule = userIdModule;
      return this;
    }

    public Builder setDisplayNameModule(DisplayNameModule displayNameModule) {
      if (displayNameModule == null) {
        throw new NullPointerException();
      }
      this.displayNameModule = displayNameModule;
      return this;
    }

    public Builder setSdkProvisions(SdkProvisions sdkProvisions) {
      if (sdkProvisions == null) {
        throw new NullPointerException();
      }
      this.sdkProvisions = sdkProvisions;
      return this;
    }
  }
}
