/*
 * Assembles the add-website presenter. The Builder requires a user id module, a display name
 * module and SdkProvisions. Each providePresenter call creates a new presenter from the user id,
 * the display name and a new PoliciesInteractor built from three SdkProvisions services. inject
 * sets nothing.
 */
package com.fenlazo.cni.contentfiltering.screens.websites.add;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.cni.contentfiltering.screens.websites.PoliciesInteractor;
import com.fenlazo.cni.dependencyinjection.DisplayNameModule;
import com.fenlazo.cni.dependencyinjection.DisplayNameModule_ProvideDisplayNameFactory;
import com.fenlazo.cni.dependencyinjection.UserIdModule;
import com.fenlazo.cni.dependencyinjection.UserIdModule_ProvideUserIdFactory;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.contentfiltering.ControlsService;
import com.fenlazo.locator.bizlogic.contentfiltering.PoliciesService;
import com.fenlazo.locator.data.manager.CurrentGroupDataManager;

public final class DaggerAppControlsAddWebsiteView_Injector implements AppControlsAddWebsiteView.Injector {
  public final UserIdModule userIdModule;
  public final DisplayNameModule displayNameModule;
  public final SdkProvisions sdkProvisions;

  /**
   * Private, so instances come only from Builder.build, after its checks.
   */
  private DaggerAppControlsAddWebsiteView_Injector(
      UserIdModule userIdModuleParam, DisplayNameModule displayNameModuleParam,
      SdkProvisions sdkProvisionsParam) {
    this.userIdModule = userIdModuleParam;
    this.displayNameModule = displayNameModuleParam;
    this.sdkProvisions = sdkProvisionsParam;

  }

  @Override
  public void inject(AppControlsAddWebsiteView activity) {
    // No fields need injecting.
  }

  @Override
  public AppControlsAddWebsitePresenter providePresenter() {
    return new AppControlsAddWebsitePresenter(UserIdModule_ProvideUserIdFactory.provideUserId(userIdModule),
        DisplayNameModule_ProvideDisplayNameFactory.provideDisplayName(displayNameModule), getPoliciesInteractor());
  }

  /**
   * Each call builds a new interactor, failing if SdkProvisions returns null for any of the three
   * services.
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

  public static final class Builder {
    public UserIdModule userIdModule;

    public DisplayNameModule displayNameModule;

    public SdkProvisions sdkProvisions;

    public Builder setUserIdModule(UserIdModule userIdModule) {
      // Each setter rejects null right away with a NullPointerException.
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

    /**
     * Checks that all three parts were given before the injector is created.
     */
    public AppControlsAddWebsiteView.Injector build() {
      WhereUtil.checkBuilderRequirement(userIdModule, UserIdModule.class);
      WhereUtil.checkBuilderRequirement(displayNameModule, DisplayNameModule.class);
      WhereUtil.checkBuilderRequirement(sdkProvisions, SdkProvisions.class);
      return new DaggerAppControlsAddWebsiteView_Injector(
          userIdModule, displayNameModule, sdkProvisions);
    }
  }
}
