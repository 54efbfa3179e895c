/*
 * Wires the same presenter as DaggerFamilyMemberRoleView_Injector but implements the other role
 * view's Injector. getPresenter returns a FamilyMemberRolePresenter built from the user id and the
 * current group service, so both role views share one presenter type. Builder setters refuse
 * nulls, and build checks that both UserIdModule and SdkProvisions were supplied.
 */
package com.fenlazo.locator.presentation.settings.managefamily.role;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.analytics.SettingsEvents;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.cni.dependencyinjection.UserIdModule;
import com.fenlazo.cni.dependencyinjection.UserIdModule_ProvideUserIdFactory;

public final class DaggerVerizonFamilyMemberRoleView_Injector implements
    VerizonFamilyMemberRoleView.Injector {
  public final UserIdModule userIdModule;

  public final SdkProvisions sdkProvisions;

  private DaggerVerizonFamilyMemberRoleView_Injector(UserIdModule userIdModule,
      SdkProvisions sdkProvisions) {
    this.userIdModule = userIdModule;
    this.sdkProvisions = sdkProvisions;
  }

  @Override
  public FamilyMemberRolePresenter getPresenter() {
    // Nothing is cached: each call gives a fresh presenter and SettingsEvents, with the group
    // service null-checked first.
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

    /**
     * Unlike the location settings injector, no module is involved here, so build only checks the
     * two required inputs before calling the private constructor.
     */
    public VerizonFamilyMemberRoleView.Injector build() {
      WhereUtil.checkBuilderRequirement(userIdModule, UserIdModule.class);
      WhereUtil.checkBuilderRequirement(sdkProvisions, SdkProvisions.class);
      return new DaggerVerizonFamilyMemberRoleView_Injector(userIdModule, sdkProvisions);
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
