/*
 * Assembles an AppControlsSelectAgePresenter from three modules carrying the user id, display name
 * and source, plus services read from SdkProvisions. The Builder takes the four inputs and refuses
 * null in each setter, and build() checks each one before calling the private constructor. Each
 * createPresenter call unwraps the three strings through their provide factories and fetches each
 * service. It also builds a fresh HomeNetworkNavigationHelper and CFOnboardingEvents, then returns
 * a new presenter. Nothing is cached between calls.
 */
package com.fenlazo.cni.contentfiltering.screens.selectage;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.cni.contentfiltering.OnboardingHelper;
import com.fenlazo.cni.dependencyinjection.DisplayNameModule;
import com.fenlazo.cni.dependencyinjection.DisplayNameModule_ProvideDisplayNameFactory;
import com.fenlazo.cni.dependencyinjection.SourceModule;
import com.fenlazo.cni.dependencyinjection.SourceModule_ProvideSourceFactory;
import com.fenlazo.cni.dependencyinjection.UserIdModule;
import com.fenlazo.cni.dependencyinjection.UserIdModule_ProvideUserIdFactory;
import com.fenlazo.cni.util.HomeNetworkNavigationHelper;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.FeaturesService;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.contentfiltering.ControlsService;
import com.fenlazo.locator.bizlogic.controls.OnboardingService;
import com.fenlazo.locator.bizlogic.folder.FolderService;
import com.fenlazo.locator.events.CFOnboardingEvents;
import com.fenlazo.ring.common.locator.bizlogic.OverviewService;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;

public final class DaggerAppControlsSelectAgeView_Injector implements AppControlsSelectAgeView.Injector {
  public final UserIdModule userIdModule;

  public final SdkProvisions sdkProvisions;

  public final SourceModule sourceModule;

  public final DisplayNameModule displayNameModule;

  /**
   * The constructor takes its inputs in the order source, display name, user id, provisions,
   * unlike the field order. Each parameter has a distinct type, so build() cannot pass them out of
   * order without a compile error.
   */
  private DaggerAppControlsSelectAgeView_Injector(SourceModule sourceModuleParam,
      DisplayNameModule displayNameModuleParam, UserIdModule userIdModuleParam,
      SdkProvisions sdkProvisionsParam) {
    this.userIdModule = userIdModuleParam;
    this.displayNameModule = displayNameModuleParam;
    this.sourceModule = sourceModuleParam;
    this.sdkProvisions = sdkProvisionsParam;

  }

  /**
   * Builds a new helper from the features and folder services on every call. createPresenter calls
   * it once per presenter, so presenters never share a helper.
   */
  private HomeNetworkNavigationHelper getHomeNetworkNavigationHelper() {
    FeaturesService featuresService = sdkProvisions.getFeaturesService();
    WhereUtil.checkNotNull(featuresService, "Cannot return null from a non-@Nullable component method");
    FolderService folderService = sdkProvisions.getFolderService();
    WhereUtil.checkNotNull(folderService, "Cannot return null from a non-@Nullable component method");
    return new HomeNetworkNavigationHelper(featuresService, folderService);
  }

  /**
  * Returns the AppControlsSelectAgePresenter instance
  */
  @Override
  public AppControlsSelectAgePresenter createPresenter(
  ) {
    // The three strings come from the modules through the static provide methods on each call. The
    // presenter takes them as userId, displayName, source, unlike the setup injector's
    // source-first order.
    String userId = UserIdModule_ProvideUserIdFactory.provideUserId(userIdModule);
    String displayName = DisplayNameModule_ProvideDisplayNameFactory.provideDisplayName(displayNameModule);
    String source = SourceModule_ProvideSourceFactory.provideSource(sourceModule);
    OnboardingHelper onboardingHelper = sdkProvisions.getOnboardingHelper();
    WhereUtil.checkNotNull(onboardingHelper, "Cannot return null from a non-@Nullable component method");
    OnboardingService onboardingService = sdkProvisions.getOnboardingService();
    WhereUtil.checkNotNull(onboardingService, "Cannot return null from a non-@Nullable component method");
    // A new CFOnboardingEvents instance is made for each presenter instead of coming from the
    // provisions.
    CFOnboardingEvents cFOnboardingEvents = new CFOnboardingEvents();
    FeedbackService feedbackService = sdkProvisions.getFeedbackService();
    WhereUtil.checkNotNull(feedbackService, "Cannot return null from a non-@Nullable component method");
    CurrentGroupAndUserService currentGroupAndUserService = sdkProvisions.getCurrentGroupAndUserService();
    WhereUtil.checkNotNull(currentGroupAndUserService, "Cannot return null from a non-@Nullable component method");
    ControlsService controlsService = sdkProvisions.getControlsService();
    WhereUtil.checkNotNull(controlsService, "Cannot return null from a non-@Nullable component method");
    // Unlike the other dependencies, the helper is assembled locally, with its own two provisions
    // lookups and null checks inside getHomeNetworkNavigationHelper.
    HomeNetworkNavigationHelper homeNetworkNavigationHelper = getHomeNetworkNavigationHelper();
    OverviewService overviewService = sdkProvisions.getOverviewService();
    WhereUtil.checkNotNull(overviewService, "Cannot return null from a non-@Nullable component method");
    return new AppControlsSelectAgePresenter(userId, displayName, source, onboardingHelper, onboardingService, cFOnboardingEvents, feedbackService, currentGroupAndUserService, controlsService, homeNetworkNavigationHelper, overviewService);
  }

  /**
   * This Builder implements no interface, and build() returns AppControlsSelectAgeView.Injector.
   * The setters may be called in any order before build().
   */
  public static final class Builder {
    public SourceModule sourceModule;

    public DisplayNameModule displayNameModule;

    public UserIdModule userIdModule;

    public SdkProvisions sdkProvisions;

    public Builder() {
    }

    public Builder setUserIdModule(UserIdModule userIdModule) {
      // Null is refused here with a NullPointerException, so a null that reaches build() only
      // means the setter was never called.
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

    public Builder setSourceModule(SourceModule sourceModule) {
      if (sourceModule == null) {
        throw new NullPointerException();
      }
      this.sourceModule = sourceModule;
      return this;
    }

    /**
     * Each requirement check guards a field that stays null if its setter was skipped. The
     * constructor call then passes the modules in its own source-first order.
     */
    public AppControlsSelectAgeView.Injector build() {
      WhereUtil.checkBuilderRequirement(sourceModule, SourceModule.class);
      WhereUtil.checkBuilderRequirement(displayNameModule, DisplayNameModule.class);
      WhereUtil.checkBuilderRequirement(userIdModule, UserIdModule.class);
      WhereUtil.checkBuilderRequirement(sdkProvisions, SdkProvisions.class);
      return new DaggerAppControlsSelectAgeView_Injector(sourceModule, displayNameModule, userIdModule, sdkProvisions);
    }
  }
}
