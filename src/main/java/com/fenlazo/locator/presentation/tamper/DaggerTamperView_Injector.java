/*
 * Dagger component that builds the tamper-screen presenter. Its Builder takes the user-ID module,
 * the tamper module and sdkProvisions. Each setter rejects null, and build() checks all three with
 * WhereUtil before construction. createPresenter() makes a new TamperPresenter on each call. The
 * user ID comes from UserIdModule through its generated factory, the tamper state from
 * TamperModule, and the device, location and group services from sdkProvisions.
 */
package com.fenlazo.locator.presentation.tamper;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.dagger.TamperModule;
import com.fenlazo.cni.dependencyinjection.UserIdModule;
import com.fenlazo.cni.dependencyinjection.UserIdModule_ProvideUserIdFactory;
import com.fenlazo.ring.common.analytics.TamperAnalytics;

/**
 * This class contains all the dependent methods to create the {@link TamperView.Injector}.
 */
public final class DaggerTamperView_Injector implements TamperView.Injector {


    public final UserIdModule userIdModule;

    public final TamperModule tamperModule;

    public final SdkProvisions sdkProvisions;

  /**
   * Only stores the modules. This component keeps no providers, so there is no initialize step.
   */
  private DaggerTamperView_Injector(UserIdModule userIdModuleParam, TamperModule tamperModuleParam, SdkProvisions sdkProvisionsParam){

        this.userIdModule = userIdModuleParam;

        this.tamperModule = tamperModuleParam;

        this.sdkProvisions = sdkProvisionsParam;
  }

  public static final class Builder {
      public UserIdModule userIdModule;

      public TamperModule tamperModule;

      public SdkProvisions sdkProvisions;

    public Builder(){}

    public Builder setUserIdModule(UserIdModule userIdModule) {
        if (userIdModule == null) {
          throw new NullPointerException();
        }
        this.userIdModule = userIdModule;
        return this;
    }

    public Builder setTamperModule(TamperModule tamperModule) {
        if (tamperModule == null) {
          throw new NullPointerException();
        }
        this.tamperModule = tamperModule;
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
     * Checks all three modules in a fixed order, then calls the private constructor.
     */
    public TamperView.Injector build() {
      WhereUtil.checkBuilderRequirement(userIdModule, UserIdModule.class);
      WhereUtil.checkBuilderRequirement(tamperModule, TamperModule.class);
      WhereUtil.checkBuilderRequirement(sdkProvisions, SdkProvisions.class);
      return new DaggerTamperView_Injector(userIdModule, tamperModule, sdkProvisions);
    }
  }

  @Override
  public TamperPresenter createPresenter() {
    // Argument order must match TamperPresenter's constructor: user ID, tamper state, location
    // service, a new TamperAnalytics, device service, then group service.
    return new TamperPresenter(UserIdModule_ProvideUserIdFactory.provideUserId(userIdModule), WhereUtil.checkNotNull(tamperModule.getTamperState(), "Cannot return null from a non-@Nullable @Provides method"), WhereUtil.checkNotNull(sdkProvisions.getLastKnownLocationService(), "Cannot return null from a non-@Nullable component method"), new TamperAnalytics(), WhereUtil.checkNotNull(sdkProvisions.getSingleDeviceService(), "Cannot return null from a non-@Nullable component method"), WhereUtil.checkNotNull(sdkProvisions.getCurrentGroupAndUserService(), "Cannot return null from a non-@Nullable component method"));
  }
}
