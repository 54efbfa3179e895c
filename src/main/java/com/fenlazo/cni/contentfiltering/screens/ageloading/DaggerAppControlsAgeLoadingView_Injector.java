/*
 * Builds the age-loading presenter from three single-value modules and the app-wide SdkProvisions.
 * The Builder collects all four inputs and rejects null in each setter, and build() checks that
 * each one is set before creating the component. providePresenter reads user id, display name and
 * source from the modules and fetches each service from SdkProvisions, passing each through
 * WhereUtil.checkNotNull. It returns a new presenter with a new CFOnboardingEvents on every call.
 */
package com.fenlazo.cni.contentfiltering.screens.ageloading;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.cni.contentfiltering.OnboardingHelper;
import com.fenlazo.cni.contentfiltering.screens.websites.PoliciesInteractor;
import com.fenlazo.cni.dependencyinjection.DisplayNameModule;
import com.fenlazo.cni.dependencyinjection.DisplayNameModule_ProvideDisplayNameFactory;
import com.fenlazo.cni.dependencyinjection.SourceModule;
import com.fenlazo.cni.dependencyinjection.SourceModule_ProvideSourceFactory;
import com.fenlazo.cni.dependencyinjection.UserIdModule;
import com.fenlazo.cni.dependencyinjection.UserIdModule_ProvideUserIdFactory;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.contentfiltering.ControlsService;
import com.fenlazo.locator.bizlogic.contentfiltering.PoliciesService;
import com.fenlazo.locator.bizlogic.controls.OnboardingService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.data.manager.CurrentGroupDataManager;
import com.fenlazo.locator.events.CFOnboardingEvents;
import com.fenlazo.ring.common.locator.bizlogic.user.EditUserService;

/**
 * Holds only the inputs; no service or presenter is cached, so each providePresenter call asks
 * SdkProvisions again.
 */
public final class DaggerAppControlsAgeLoadingView_Injector implements AppControlsAgeLoadingView.Injector {
  public final SourceModule sourceModule;

  public final UserIdModule userIdModule;

  public final DisplayNameModule displayNameModule;

  public final SdkProvisions sdkProvisions;

  private DaggerAppControlsAgeLoadingView_Injector(SourceModule sourceModule, UserIdModule userIdModule,
      DisplayNameModule displayNameModule, SdkProvisions sdkProvisions) {
    this.userIdModule = userIdModule;
    this.displayNameModule = displayNameModule;
    this.sourceModule = sourceModule;
    this.sdkProvisions = sdkProvisions;
  }

  /**
   * Sets no members on the view; the view gets what it needs through providePresenter.
   */
  @Override
  public void inject(AppControlsAgeLoadingView view) {
    }

  /**
   * Creates a fresh PoliciesInteractor on each call. PoliciesService is fetched here and again in
   * providePresenter, as two separate calls to SdkProvisions.
   */
  private PoliciesInteractor getPoliciesInteractor() {
    CurrentGroupDataManager currentGroupDataManager = sdkProvisions.getCurrentGroupDataManager();
    WhereUtil.checkNotNull(currentGroupDataManager, "Cannot return null from a non-@Nullable component method");
    PoliciesService policiesService = sdkProvisions.getPoliciesService();
    WhereUtil.checkNotNull(policiesService, "Cannot return null from a non-@Nullable component method");
    ControlsService controlsService = sdkProvisions.getControlsService();
    WhereUtil.checkNotNull(controlsService, "Cannot return null from a non-@Nullable component method");
    return new PoliciesInteractor(currentGroupDataManager, policiesService, controlsService);
  }

  @Override
  public AppControlsAgeLoadingPresenter providePresenter() {
    // The module values come from the view's argument Bundle and are not passed through
    // checkNotNull, unlike the services below.
    String userId = UserIdModule_ProvideUserIdFactory.provideUserId(userIdModule);
    String displayName = DisplayNameModule_ProvideDisplayNameFactory.provideDisplayName(displayNameModule);
    String source = SourceModule_ProvideSourceFactory.provideSource(sourceModule);
    OnboardingHelper onboardingHelper = sdkProvisions.getOnboardingHelper();
    WhereUtil.checkNotNull(onboardingHelper, "Cannot return null from a non-@Nullable component method");
    PoliciesInteractor policiesInteractor = getPoliciesInteractor();
    OnboardingService onboardingService = sdkProvisions.getOnboardingService();
    WhereUtil.checkNotNull(onboardingService, "Cannot return null from a non-@Nullable component method");
    PoliciesService policiesService = sdkProvisions.getPoliciesService();
    WhereUtil.checkNotNull(policiesService, "Cannot return null from a non-@Nullable component method");
    UserFinderService userFinderService = sdkProvisions.getUserFinderService();
    WhereUtil.checkNotNull(userFinderService, "Cannot return null from a non-@Nullable component method");
    EditUserService editUserService = sdkProvisions.getEditUserService();
    WhereUtil.checkNotNull(editUserService, "Cannot return null from a non-@Nullable component method");
    // Argument order must match the presenter constructor: userId, displayName, source, then the
    // services. The three leading values are all Strings, so swapping them would still compile.
    return new AppControlsAgeLoadingPresenter(
        userId,
        displayName,
        source,
        onboardingHelper,
        policiesInteractor,
        onboardingService,
        policiesService,
        userFinderService,
        editUserService,
        new CFOnboardingEvents());
  }

  /**
   * Each setter returns the builder for chaining and throws NullPointerException on null, so a
   * missing value can only come from a setter that was never called.
   */
  public static final class Builder {
    public SourceModule sourceModule;

    public UserIdModule userIdModule;

    public DisplayNameModule displayNameModule;

    public SdkProvisions sdkProvisions;

    public Builder() {
    }

    /**
     * All four inputs are required; each is passed to WhereUtil.checkBuilderRequirement before the
     * component is constructed.
     */
    public AppControlsAgeLoadingView.Injector build() {
      WhereUtil.checkBuilderRequirement(sourceModule, SourceModule.class);
      WhereUtil.checkBuilderRequirement(userIdModule, UserIdModule.class);
      WhereUtil.checkBuilderRequirement(displayNameModule, DisplayNameModule.class);
      WhereUtil.checkBuilderRequirement(sdkProvisions, SdkProvisions.class);
      return new DaggerAppControlsAgeLoadingView_Injector(sourceModule, userIdModule, displayNameModule,
          sdkProvisions);
    }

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
