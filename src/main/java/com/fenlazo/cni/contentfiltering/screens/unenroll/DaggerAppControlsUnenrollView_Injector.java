/*
 * Assembles the unenroll presenter. The Builder collects three argument modules and SdkProvisions
 * and refuses to build until all four are set. Each providePresenter call then creates a new
 * presenter from the modules' values, two services taken from SdkProvisions and a fresh analytics
 * object.
 */
package com.fenlazo.cni.contentfiltering.screens.unenroll;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.cni.dependencyinjection.DisplayNameModule;
import com.fenlazo.cni.dependencyinjection.DisplayNameModule_ProvideDisplayNameFactory;
import com.fenlazo.cni.dependencyinjection.SourceModule;
import com.fenlazo.cni.dependencyinjection.SourceModule_ProvideSourceFactory;
import com.fenlazo.cni.dependencyinjection.UserIdModule;
import com.fenlazo.cni.dependencyinjection.UserIdModule_ProvideUserIdFactory;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.contentfiltering.ControlsService;
import com.fenlazo.locator.events.CFUnenrollAnalytics;

public final class DaggerAppControlsUnenrollView_Injector implements AppControlsUnenrollView.Injector {
  public final UserIdModule userIdModule;
  public final DisplayNameModule displayNameModule;
  public final SourceModule sourceModule;
  public final SdkProvisions sdkProvisions;

  /**
   * Private, so instances come only from Builder.build, after its checks.
   */
  private DaggerAppControlsUnenrollView_Injector(
      SourceModule sourceModuleParam, UserIdModule userIdModuleParam,
      DisplayNameModule displayNameModuleParam,
      SdkProvisions sdkProvisionsParam) {
    this.userIdModule = userIdModuleParam;
    this.displayNameModule = displayNameModuleParam;
    this.sourceModule = sourceModuleParam;
    this.sdkProvisions = sdkProvisionsParam;

  }

  @Override
  public AppControlsUnenrollPresenter providePresenter() {
    // The values are read in the same order as the presenter constructor's parameters: user id,
    // display name, source, then the services.
    String provideUserIdResult = UserIdModule_ProvideUserIdFactory.provideUserId(userIdModule);
    String provideDisplayNameResult = DisplayNameModule_ProvideDisplayNameFactory.provideDisplayName(displayNameModule);
    String provideSourceResult = SourceModule_ProvideSourceFactory.provideSource(sourceModule);
    CurrentGroupAndUserService currentGroupAndUserService = sdkProvisions.getCurrentGroupAndUserService();
    // Rejects a null service from SdkProvisions with the given message, so it never reaches the
    // presenter.
    WhereUtil.checkNotNull(currentGroupAndUserService, "Cannot return null from a non-@Nullable component method");
    ControlsService controlsService = sdkProvisions.getControlsService();
    WhereUtil.checkNotNull(controlsService, "Cannot return null from a non-@Nullable component method");
    // Each presenter gets its own CFUnenrollAnalytics; nothing is shared between calls.
    CFUnenrollAnalytics analytics = new CFUnenrollAnalytics();
    return new AppControlsUnenrollPresenter(provideUserIdResult, provideDisplayNameResult, provideSourceResult, currentGroupAndUserService, controlsService, analytics);
  }

  public static final class Builder {
    public SourceModule sourceModule;

    public UserIdModule userIdModule;

    public DisplayNameModule displayNameModule;

    public SdkProvisions sdkProvisions;

    public Builder setSourceModule(SourceModule sourceModule) {
      // Each setter rejects null right away, so a field that is set is never null.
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

    public AppControlsUnenrollView.Injector build() {
      // Checks that every required part was given, so a skipped setter fails here rather than
      // later in providePresenter.
      WhereUtil.checkBuilderRequirement(sourceModule, SourceModule.class);
      WhereUtil.checkBuilderRequirement(userIdModule, UserIdModule.class);
      WhereUtil.checkBuilderRequirement(displayNameModule, DisplayNameModule.class);
      WhereUtil.checkBuilderRequirement(sdkProvisions, SdkProvisions.class);
      return new DaggerAppControlsUnenrollView_Injector(
          sourceModule, userIdModule, displayNameModule, sdkProvisions);
    }
  }
}
