/*
 * Implements the view's Injector by wiring the presenter's dependencies by hand. The Builder
 * collects two string-carrying modules and SdkProvisions, plus SourceModule, and build checks that
 * all four were set. Each providePresenter call reads userId, displayName and source from the
 * modules and takes three services from SdkProvisions, null-checking each one. It then creates a
 * new CFOnboardingEvents and a new presenter. inject assigns nothing, because the view sets its
 * own fields from its bundle.
 */
package com.fenlazo.cni.contentfiltering.screens.enterage;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.cni.contentfiltering.OnboardingHelper;
import com.fenlazo.cni.dependencyinjection.DisplayNameModule;
import com.fenlazo.cni.dependencyinjection.DisplayNameModule_ProvideDisplayNameFactory;
import com.fenlazo.cni.dependencyinjection.SourceModule;
import com.fenlazo.cni.dependencyinjection.SourceModule_ProvideSourceFactory;
import com.fenlazo.cni.dependencyinjection.UserIdModule;
import com.fenlazo.cni.dependencyinjection.UserIdModule_ProvideUserIdFactory;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.controls.OnboardingService;
import com.fenlazo.locator.events.CFOnboardingEvents;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;

public final class DaggerAppControlsEnterAgeView_Injector implements AppControlsEnterAgeView.Injector {
  /**
   * The four dependencies are stored once and read again on every providePresenter call.
   */
  public final SourceModule sourceModule;

  public final DisplayNameModule displayNameModule;

  public final UserIdModule userIdModule;

  public final SdkProvisions sdkProvisions;

  private DaggerAppControlsEnterAgeView_Injector(
      SourceModule sourceModuleParam,
      DisplayNameModule displayNameModuleParam,
      UserIdModule userIdModuleParam,
      SdkProvisions sdkProvisionsParam) {
    this.userIdModule = userIdModuleParam;
    this.displayNameModule = displayNameModuleParam;
    this.sourceModule = sourceModuleParam;
    this.sdkProvisions = sdkProvisionsParam;

  }

  @Override
  public AppControlsEnterAgePresenter providePresenter() {
    // These strings are the bundle values the view passed into each module's constructor.
    String userId = UserIdModule_ProvideUserIdFactory.provideUserId(userIdModule);
    String displayName = DisplayNameModule_ProvideDisplayNameFactory.provideDisplayName(displayNameModule);
    String source = SourceModule_ProvideSourceFactory.provideSource(sourceModule);
    OnboardingHelper onboardingHelper = sdkProvisions.getOnboardingHelper();
    // The same non-null check is applied to each of the three services taken from SdkProvisions.
    WhereUtil.checkNotNull(onboardingHelper, "Cannot return null from a non-@Nullable component method");
    OnboardingService onboardingService = sdkProvisions.getOnboardingService();
    WhereUtil.checkNotNull(onboardingService, "Cannot return null from a non-@Nullable component method");
    // Event tracking is created fresh for each presenter rather than taken from SdkProvisions.
    CFOnboardingEvents onboardingEvents = new CFOnboardingEvents();
    FeedbackService feedbackService = sdkProvisions.getFeedbackService();
    WhereUtil.checkNotNull(feedbackService, "Cannot return null from a non-@Nullable component method");
    // The argument order must match the presenter's constructor, which takes userId, displayName
    // and source before the services.
    return new AppControlsEnterAgePresenter(userId, displayName, source, onboardingHelper, onboardingService, onboardingEvents, feedbackService);

  }

  @Override
  public void inject(AppControlsEnterAgeView appControlsEnterAgeView) {
  }

  /**
   * Each setter throws NullPointerException on null right away, and build then checks that no
   * dependency is missing.
   */
  public static final class Builder {
    public SourceModule sourceModule;

    public DisplayNameModule displayNameModule;

    public UserIdModule userIdModule;

    public SdkProvisions sdkProvisions;

    public Builder() {
    }

    public AppControlsEnterAgeView.Injector build() {
      WhereUtil.checkBuilderRequirement(sourceModule, SourceModule.class);
      WhereUtil.checkBuilderRequirement(displayNameModule, DisplayNameModule.class);
      WhereUtil.checkBuilderRequirement(userIdModule, UserIdModule.class);
      WhereUtil.checkBuilderRequirement(sdkProvisions, SdkProvisions.class);
      // The private constructor takes source first but assigns each parameter to its own field, so
      // the order of assignments does not matter.
      return new DaggerAppControlsEnterAgeView_Injector(sourceModule, displayNameModule, userIdModule, sdkProvisions);
    }

    /**
     * Returns this so that calls chain, as the view's constructor does.
     */
    public Builder setSourceModule(SourceModule sourceModule) {
      if (sourceModule == null) {
        throw new NullPointerException();
      }
      this.sourceModule = sourceModule;
      return this;
    }

    public Builder setDisplayNameModule(DisplayNameModule displayNameModule) {
      if (displayNameModule == null) {
        throw new NullPointerException();
      }
      this.displayNameModule = displayNameModule;
      return this;
    }

    public Builder setUserIdModule(UserIdModule userIdModule) {
      if (userIdModule == null) {
        throw new NullPointerException();
      }
      this.userIdModule = userIdModule;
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
