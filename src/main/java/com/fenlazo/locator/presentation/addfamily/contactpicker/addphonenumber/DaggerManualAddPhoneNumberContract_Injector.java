/*
 * Builds the presenter for the manual add-phone-number screen. The Builder collects a UserIdModule
 * and SdkProvisions and hands both to the private constructor. Each createPresenter call then
 * reads a user id from the module and a UserFinderService from the provisions, and passes both to
 * a new ManualAddPhoneNumberPresenter.
 */
package com.fenlazo.locator.presentation.addfamily.contactpicker.addphonenumber;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.cni.dependencyinjection.UserIdModule;
import com.fenlazo.cni.dependencyinjection.UserIdModule_ProvideUserIdFactory;
import com.fenlazo.locator.bizlogic.user.UserFinderService;

public final class DaggerManualAddPhoneNumberContract_Injector implements ManualAddPhoneNumberContract.Injector {
  public final UserIdModule userIdModule;
  public final SdkProvisions sdkProvisions;

  @Override
  public ManualAddPhoneNumberPresenter createPresenter() {
    // The user id is looked up through the factory on every call rather than cached, so each
    // presenter gets whatever the module yields at that moment.
    String userId = UserIdModule_ProvideUserIdFactory.provideUserId(userIdModule);
    // The provision result goes through WhereUtil.checkNotNull with a message before it reaches
    // the presenter constructor.
    UserFinderService checkedUserFinderService = WhereUtil.checkNotNull(sdkProvisions.getUserFinderService(), "Cannot return null from a non-@Nullable component method");
    return new ManualAddPhoneNumberPresenter(userId, checkedUserFinderService);
  }

  /**
   * Being private, instances only come from Builder.build, after both requirements have been
   * checked.
   */
  private DaggerManualAddPhoneNumberContract_Injector(UserIdModule userIdModuleParam,
      SdkProvisions sdkProvisionsParam) {
    this.userIdModule = userIdModuleParam;
    this.sdkProvisions = sdkProvisionsParam;
  }

  public static final class Builder {
    public UserIdModule userIdModule;

    public SdkProvisions sdkProvisions;

    public Builder() {
    }

    public Builder setUserIdModule(UserIdModule userIdModuleParam) {
      // Null is rejected at the setter, so a non-null field is only ever replaced by another
      // non-null value.
      if (userIdModuleParam == null) {
        throw new NullPointerException();
      }
      this.userIdModule = userIdModuleParam;
      return this;
    }

    public Builder setSdkProvisions(SdkProvisions sdkProvisionsParam) {
      if (sdkProvisionsParam == null) {
        throw new NullPointerException();
      }
      this.sdkProvisions = sdkProvisionsParam;
      return this;
    }

    public ManualAddPhoneNumberContract.Injector build() {
      // Both modules are required, and userIdModule is checked first.
      WhereUtil.checkBuilderRequirement(userIdModule, UserIdModule.class);
      WhereUtil.checkBuilderRequirement(sdkProvisions, SdkProvisions.class);
      return new DaggerManualAddPhoneNumberContract_Injector(userIdModule, sdkProvisions);
    }
  }
}
