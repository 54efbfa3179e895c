/*
 * Assembles the presenter for the website list screen. The Builder takes four inputs, rejecting
 * null in each setter, and build() checks that each was set before creating the injector.
 * buildPresenter then makes a PoliciesInteractor from three services read from SdkProvisions. It
 * passes that interactor, the user id, display name, website type and a new CFWebsitesEvents to
 * AppControlsListWebsitesPresenter. Each buildPresenter call creates a new interactor and events
 * object.
 */
package com.fenlazo.cni.contentfiltering.screens.websites.list;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.cni.contentfiltering.screens.websites.PoliciesInteractor;
import com.fenlazo.cni.dependencyinjection.DisplayNameModule;
import com.fenlazo.cni.dependencyinjection.DisplayNameModule_ProvideDisplayNameFactory;
import com.fenlazo.cni.dependencyinjection.UserIdModule;
import com.fenlazo.cni.dependencyinjection.UserIdModule_ProvideUserIdFactory;
import com.fenlazo.cni.dependencyinjection.WebsiteTypeModule;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.contentfiltering.ControlsService;
import com.fenlazo.locator.bizlogic.contentfiltering.PoliciesService;
import com.fenlazo.locator.data.manager.CurrentGroupDataManager;
import com.fenlazo.locator.events.CFWebsitesEvents;

public final class DaggerAppControlsListWebsitesView_Injector implements AppControlsListWebsitesView.Injector {
  public final UserIdModule userIdModule;

  public final DisplayNameModule displayNameModule;

  public final WebsiteTypeModule websiteTypeModule;

  public final SdkProvisions sdkProvisions;

  /**
   * Only Builder.build calls this constructor. Its parameter order (website type first) differs
   * from the field order, so arguments must be passed by position with care.
   */
  private DaggerAppControlsListWebsitesView_Injector(WebsiteTypeModule websiteTypeModuleParam,
      UserIdModule userIdModuleParam, DisplayNameModule displayNameModuleParam,
      SdkProvisions sdkProvisionsParam) {
    this.userIdModule = userIdModuleParam;
    this.displayNameModule = displayNameModuleParam;
    this.websiteTypeModule = websiteTypeModuleParam;
    this.sdkProvisions = sdkProvisionsParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The three services are fetched anew on each call and passed to WhereUtil.checkNotNull in the
   * order the PoliciesInteractor constructor takes them.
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
  public AppControlsListWebsitesPresenter buildPresenter() {
    // The argument order must match the presenter's constructor: user id, display name, website
    // type, interactor, events. The website type comes straight from its module, and the other two
    // come through factory helpers.
    return new AppControlsListWebsitesPresenter(UserIdModule_ProvideUserIdFactory.provideUserId(userIdModule), DisplayNameModule_ProvideDisplayNameFactory.provideDisplayName(displayNameModule), websiteTypeModule.provideWebsiteType(), getPoliciesInteractor(), new CFWebsitesEvents());
  }

  public static final class Builder {
    /**
     * Each field stays null until its setter is called; build() checks all four.
     */
    public WebsiteTypeModule websiteTypeModule;

    public UserIdModule userIdModule;

    public DisplayNameModule displayNameModule;

    public SdkProvisions sdkProvisions;

    public Builder() {
    }

    public Builder websiteTypeModule(WebsiteTypeModule websiteTypeModule) {
      // Each setter throws NullPointerException at once on null, so a bad value fails at the call
      // site rather than inside build().
      if (websiteTypeModule == null) {
        throw new NullPointerException();
      }
      this.websiteTypeModule = websiteTypeModule;
      return this;
    }

    public Builder userIdModule(UserIdModule userIdModule) {
      if (userIdModule == null) {
        throw new NullPointerException();
      }
      this.userIdModule = userIdModule;
      return this;
    }

    public Builder displayNameModule(DisplayNameModule displayNameModule) {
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

    public AppControlsListWebsitesView.Injector build() {
      // Omitting any of the four setter calls fails here. The View sets all four in
      // createPresenterInstance.
      WhereUtil.checkBuilderRequirement(websiteTypeModule, WebsiteTypeModule.class);
      WhereUtil.checkBuilderRequirement(userIdModule, UserIdModule.class);
      WhereUtil.checkBuilderRequirement(displayNameModule, DisplayNameModule.class);
      WhereUtil.checkBuilderRequirement(sdkProvisions, SdkProvisions.class);
      // Arguments follow the private constructor's order, with websiteTypeModule first.
      return new DaggerAppControlsListWebsitesView_Injector(websiteTypeModule, userIdModule, displayNameModule, sdkProvisions);
    }
  }
}
