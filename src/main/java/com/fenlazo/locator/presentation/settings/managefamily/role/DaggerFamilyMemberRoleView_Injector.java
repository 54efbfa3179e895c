/*
 * Supplies the family member role screen with a FamilyMemberRolePresenter built from the user id
 * in UserIdModule and the current group service from SdkProvisions. The Builder takes both inputs,
 * refuses nulls in its setters and checks in build that both were set. Because the constructor is
 * private, builder() is the only way to create this injector.
 */
package com.fenlazo.locator.presentation.settings.managefamily.role;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.analytics.SettingsEvents;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.cni.dependencyinjection.UserIdModule;
import com.fenlazo.cni.dependencyinjection.UserIdModule_ProvideUserIdFactory;

public final class DaggerFamilyMemberRoleView_Injector implements FamilyMemberRoleView.Injector {
  public final UserIdModule userIdModule;

  public final SdkProvisions sdkProvisions;

  private DaggerFamilyMemberRoleView_Injector(UserIdModule userIdModule,
      SdkProvisions sdkProvisions) {
    this.userIdModule = userIdModule;
    this.sdkProvisions = sdkProvisions;
  }

  @Override
  public FamilyMemberRolePresenter getPresenter() {
    // Every call builds a new presenter and SettingsEvents; the group service is null-checked so a
    // null from SdkProvisions fails here with a message.
    String userId = UserIdModule_ProvideUserIdFactory.provideUserId(userIdModule);
    CurrentGroupAndUserService currentGroupAndUserService = sdkProvisions.getCurrentGroupAndUserService();
    WhereUtil.checkNotNull(currentGroupAndUserService, "Cannot return null from a non-@Nullable component method");
    return 
        new FamilyMemberRolePresenter(
        userId, 
        currentGroupAndUserService, 
        new SettingsEvents());
  }

  public static Builder builder() {

    return new Builder();

  }


  public static final class Builder {
    public UserIdModule userIdModule;

    public SdkProvisions sdkProvisions;

    public Builder() {
    }

    public FamilyMemberRoleView.Injector build() {
      WhereUtil.checkBuilderRequirement(userIdModule, UserIdModule.class);
      WhereUtil.checkBuilderRequirement(sdkProvisions, SdkProvisions.class);
      return new DaggerFamilyMemberRoleView_Injector(userIdModule, sdkProvisions);
    }

    /**
     * Rejects null immediately; build separately catches a setter that was never called.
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
  }
}
