/*
 * Builds the presenter for a family member's location settings screen from a UserIdModule and
 * SdkProvisions. getPresenter assembles a FamilyMemberLocationSettingsPresenter from the user id
 * and three services taken from SdkProvisions. It then hands that presenter to the contract
 * Module, whose providesPresenter decides what the view receives. The Builder collects the two
 * required inputs and creates a default Module when none was set.
 */
package com.fenlazo.locator.presentation.settings.managefamily.locsettings;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.analytics.SettingsEvents;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.cni.dependencyinjection.UserIdModule;
import com.fenlazo.cni.dependencyinjection.UserIdModule_ProvideUserIdFactory;
import com.fenlazo.locator.bizlogic.group.GroupService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.ring.common.analytics.PermissionEvents;

public final class DaggerFamilyMemberLocationSettingsView_Injector implements
    FamilyMemberLocationSettingsView.Injector {
  public final UserIdModule userIdModule;

  public final SdkProvisions sdkProvisions;

  public final FamilyMemberLocationSettingsContract.Module module;

  private DaggerFamilyMemberLocationSettingsView_Injector(
      FamilyMemberLocationSettingsContract.Module module, UserIdModule userIdModule,
      SdkProvisions sdkProvisions) {
    this.userIdModule = userIdModule;
    this.sdkProvisions = sdkProvisions;
    this.module = module;
  }

  /**
   * Creates a new presenter, with fresh SettingsEvents and PermissionEvents, on every call, and
   * nothing is cached. Each service from SdkProvisions is checked, so a null fails here with a
   * clear message instead of later inside the presenter.
   */
  private FamilyMemberLocationSettingsPresenter getFamilyMemberLocationSettingsPresenter() {
    String userId = UserIdModule_ProvideUserIdFactory.provideUserId(userIdModule);
    CurrentGroupAndUserService currentGroupAndUserService = sdkProvisions.getCurrentGroupAndUserService();
    WhereUtil.checkNotNull(currentGroupAndUserService, "Cannot return null from a non-@Nullable component method");
    UserFinderService userFinderService = sdkProvisions.getUserFinderService();
    WhereUtil.checkNotNull(userFinderService, "Cannot return null from a non-@Nullable component method");
    GroupService groupService = sdkProvisions.getGroupService();
    WhereUtil.checkNotNull(groupService, "Cannot return null from a non-@Nullable component method");
    return new FamilyMemberLocationSettingsPresenter(
        userId,
        currentGroupAndUserService,
        userFinderService,
        groupService,
        new SettingsEvents(),
        new PermissionEvents());
  }

  @Override
  public FamilyMemberLocationSettingsContract.Presenter getPresenter() {
    // The concrete presenter goes through the module so the view sees only the contract type; a
    // null result from the module is rejected.
    FamilyMemberLocationSettingsContract.Presenter presenter =
        module.providesPresenter(getFamilyMemberLocationSettingsPresenter());
    WhereUtil.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }

  public static Builder builder() {

    return new Builder();

  }


  public static final class Builder {
    public UserIdModule userIdModule;

    public SdkProvisions sdkProvisions;

    public Builder() {
    }

    /**
     * Fills in a default Module when the public module field is still null, then checks that both
     * required inputs were set before constructing.
     */
    public FamilyMemberLocationSettingsView.Injector build() {
      if (module == null) {
        this.module = new FamilyMemberLocationSettingsContract.Module();
      }
      WhereUtil.checkBuilderRequirement(userIdModule, UserIdModule.class);
      WhereUtil.checkBuilderRequirement(sdkProvisions, SdkProvisions.class);
      return new DaggerFamilyMemberLocationSettingsView_Injector(module, userIdModule, sdkProvisions);
    }

    /**
     * A null argument is refused at once with NullPointerException; a setter that is never called
     * is caught later in build.
     */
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

    public FamilyMemberLocationSettingsContract.Module module;
  }
}
