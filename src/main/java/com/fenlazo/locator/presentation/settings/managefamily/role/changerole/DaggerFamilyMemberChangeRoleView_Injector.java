/*
 * Builds the change-role presenter for the family member screen by hand-wiring Dagger-style
 * dependencies. The Builder collects a user-id module and the SDK provisions, and falls back to a
 * default contract module. The injector then keeps them for its lifetime. Each getPresenter call
 * assembles a new FamilyMemberChangeRolePresenter from the user id, the current group and user
 * service, the group service and a new SettingsEvents. It then passes that presenter through the
 * module's providesPresenter, so the module decides which Presenter the view finally receives.
 */
package com.fenlazo.locator.presentation.settings.managefamily.role.changerole;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.analytics.SettingsEvents;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.cni.dependencyinjection.UserIdModule;
import com.fenlazo.cni.dependencyinjection.UserIdModule_ProvideUserIdFactory;
import com.fenlazo.locator.bizlogic.group.GroupService;

public final class DaggerFamilyMemberChangeRoleView_Injector implements FamilyMemberChangeRoleView.Injector {
  /**
   * Shared by every getPresenter call; it maps the concrete presenter to the contract's Presenter
   * type.
   */
  public final FamilyMemberChangeRoleContract.Module module;

  public final UserIdModule userIdModule;

  public final SdkProvisions sdkProvisions;

  private DaggerFamilyMemberChangeRoleView_Injector(FamilyMemberChangeRoleContract.Module module,
      UserIdModule userIdModule, SdkProvisions sdkProvisions) {
    this.userIdModule = userIdModule;
    this.sdkProvisions = sdkProvisions;
    this.module = module;
  }

  @Override
  public FamilyMemberChangeRoleContract.Presenter getPresenter() {
    // The concrete presenter is built fresh on each call, so two calls give two independent
    // presenters unless providesPresenter itself caches.
    FamilyMemberChangeRoleContract.Presenter presenter = module.providesPresenter(getFamilyMemberChangeRolePresenter());
    WhereUtil.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }

  private FamilyMemberChangeRolePresenter getFamilyMemberChangeRolePresenter() {
    // The user id is read through the factory on every call, not stored, so it reflects the
    // module's value at the time of the call.
    String userId = UserIdModule_ProvideUserIdFactory.provideUserId(userIdModule);
    CurrentGroupAndUserService currentGroupAndUserService = sdkProvisions.getCurrentGroupAndUserService();
    // Each SDK service is null-checked as soon as it is fetched, so a missing service fails here
    // with a clear message instead of inside the presenter.
    WhereUtil.checkNotNull(currentGroupAndUserService, "Cannot return null from a non-@Nullable component method");
    GroupService groupService = sdkProvisions.getGroupService();
    WhereUtil.checkNotNull(groupService, "Cannot return null from a non-@Nullable component method");
    return new FamilyMemberChangeRolePresenter(userId, currentGroupAndUserService, groupService, new SettingsEvents());
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public FamilyMemberChangeRoleContract.Module module;

    public UserIdModule userIdModule;

    public SdkProvisions sdkProvisions;

    public Builder() {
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

    /**
     * The module has no setter, so unless the public field is assigned directly, the default
     * module is created here. The other two parts must have been set, or the requirement checks
     * throw.
     */
    public FamilyMemberChangeRoleView.Injector build() {
      if (module == null) {
          this.module = new FamilyMemberChangeRoleContract.Module();
      }
      WhereUtil.checkBuilderRequirement(userIdModule, UserIdModule.class);
      WhereUtil.checkBuilderRequirement(sdkProvisions, SdkProvisions.class);
      return new DaggerFamilyMemberChangeRoleView_Injector(module, userIdModule, sdkProvisions);
    }
  }
}
