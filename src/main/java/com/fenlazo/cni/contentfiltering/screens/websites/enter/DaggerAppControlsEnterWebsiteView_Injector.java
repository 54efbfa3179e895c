/*
 * Builds the presenter for the enter-website screen from four inputs: the user id, display name
 * and block type modules and the shared SdkProvisions. The Builder collects them, and each setter
 * rejects null; build then checks that all four were set before making the injector. Each
 * providePresenter call unwraps the three module values, fetches services from SdkProvisions and
 * creates a new PoliciesInteractor and CFWebsitesEvents, so separate calls do not share those two
 * objects.
 */
package com.fenlazo.cni.contentfiltering.screens.websites.enter;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.cni.contentfiltering.screens.websites.PoliciesInteractor;
import com.fenlazo.cni.dependencyinjection.BlockTypeModule;
import com.fenlazo.cni.dependencyinjection.DisplayNameModule;
import com.fenlazo.cni.dependencyinjection.DisplayNameModule_ProvideDisplayNameFactory;
import com.fenlazo.cni.dependencyinjection.UserIdModule;
import com.fenlazo.cni.dependencyinjection.UserIdModule_ProvideUserIdFactory;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.contentfiltering.ControlsService;
import com.fenlazo.locator.bizlogic.contentfiltering.PoliciesService;
import com.fenlazo.locator.bizlogic.user.HomeNetworkEnrollmentService;
import com.fenlazo.locator.data.manager.CurrentGroupDataManager;
import com.fenlazo.locator.events.CFWebsitesEvents;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;

import java.util.Objects;

public final class DaggerAppControlsEnterWebsiteView_Injector implements AppControlsEnterWebsiteView.Injector {
  public final UserIdModule userIdModule;

  public final DisplayNameModule displayNameModule;

  public final BlockTypeModule blockTypeModule;

  public final SdkProvisions sdkProvisions;

  private DaggerAppControlsEnterWebsiteView_Injector(UserIdModule userIdModuleParam,
      DisplayNameModule displayNameModuleParam, BlockTypeModule blockTypeModuleParam,
      SdkProvisions sdkProvisionsParam) {
    this.userIdModule = userIdModuleParam;
    this.displayNameModule = displayNameModuleParam;
    this.blockTypeModule = blockTypeModuleParam;
    this.sdkProvisions = sdkProvisionsParam;

  }

  /**
   * Combines the group data manager, policies service and controls service from SdkProvisions;
   * each getter's result is checked, so a null one fails with the given message instead of
   * reaching the interactor.
   */
  private PoliciesInteractor getPoliciesInteractor() {
      CurrentGroupDataManager currentGroupDataManager = WhereUtil.checkNotNull(sdkProvisions.getCurrentGroupDataManager(), "Cannot return null from a non-@Nullable component method");
      PoliciesService policiesService = WhereUtil.checkNotNull(sdkProvisions.getPoliciesService(), "Cannot return null from a non-@Nullable component method");
      ControlsService controlsService = WhereUtil.checkNotNull(sdkProvisions.getControlsService(), "Cannot return null from a non-@Nullable component method");
      return new PoliciesInteractor(currentGroupDataManager, policiesService, controlsService);
  }

  @Override
  public AppControlsEnterWebsitePresenter providePresenter() {
      String userId = UserIdModule_ProvideUserIdFactory.provideUserId(userIdModule);
      String displayName = DisplayNameModule_ProvideDisplayNameFactory.provideDisplayName(displayNameModule);
      // The block type stays an ordinal int here, matching what the view stored in its arguments.
      int blockType = blockTypeModule.provideBlockType();
      PoliciesInteractor policiesInteractor = getPoliciesInteractor();
      EnrollmentStateManager enrollmentStateManager = WhereUtil.checkNotNull(sdkProvisions.getEnrollmentStateManager(), "Cannot return null from a non-@Nullable component method");
      CFWebsitesEvents events = new CFWebsitesEvents();
      HomeNetworkEnrollmentService homeNetworkEnrollmentService = WhereUtil.checkNotNull(sdkProvisions.getHomeNetworkEnrollmentService(), "Cannot return null from a non-@Nullable component method");
      // The arguments must stay in this order to match the presenter constructor's parameters.
      return new AppControlsEnterWebsitePresenter(userId, displayName, blockType, policiesInteractor, enrollmentStateManager, events, homeNetworkEnrollmentService);
  }

  public static final class Builder {
    public UserIdModule userIdModule;

    public DisplayNameModule displayNameModule;

    public BlockTypeModule blockTypeModule;

    public SdkProvisions sdkProvisions;

    public Builder() {
    }

    public Builder setUserIdModule(UserIdModule module) {
      // Setters reject null at once; build then catches any module that was never set.
      Objects.requireNonNull(module);
      this.userIdModule = module;
      return this;
    }

    public Builder setDisplayNameModule(DisplayNameModule module) {
      Objects.requireNonNull(module);
      this.displayNameModule = module;
      return this;
    }

    public Builder setBlockTypeModule(BlockTypeModule module) {
      Objects.requireNonNull(module);
      this.blockTypeModule = module;
      return this;
    }

    public Builder setSdkProvisions(SdkProvisions sdkProvisions) {
      this.sdkProvisions = Objects.requireNonNull(sdkProvisions);
      return this;
    }

    /**
     * Fails if any of the four was left unset, so createPresenterInstance must call every setter
     * before build.
     */
    public AppControlsEnterWebsiteView.Injector build() {
          WhereUtil.checkBuilderRequirement(this.userIdModule, UserIdModule.class);
          WhereUtil.checkBuilderRequirement(this.displayNameModule, DisplayNameModule.class);
          WhereUtil.checkBuilderRequirement(this.blockTypeModule, BlockTypeModule.class);
          WhereUtil.checkBuilderRequirement(this.sdkProvisions, SdkProvisions.class);

      return new DaggerAppControlsEnterWebsiteView_Injector(
          userIdModule, displayNameModule, blockTypeModule, sdkProvisions);
    }
  }

}
