/*
 * Implements UsageLimitsView.Injector. The Builder stores a non-null SdkProvisions, and each
 * createPresenter call fetches five services from it, passes each through WhereUtil.checkNotNull
 * with a fixed message, and hands them to a new UsageLimitsPresenter.
 */
package com.fenlazo.locator.presentation.dashboard.controls.limits;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.SdkProvisions;

public final class DaggerUsageLimitsView_Injector implements UsageLimitsView.Injector {
  public final SdkProvisions sdkProvisions;

  private DaggerUsageLimitsView_Injector(SdkProvisions sdkProvisions) {
    this.sdkProvisions = sdkProvisions;
  }

  @Override
  public UsageLimitsPresenter createPresenter() {
    // The argument order matches the presenter constructor: user finder, current group and user,
    // limits, resources, enrollment states.
    return new UsageLimitsPresenter(
        WhereUtil.checkNotNull(
            sdkProvisions.getUserFinderService(),
            "Cannot return null from a non-@Nullable component method"),
        WhereUtil.checkNotNull(
            sdkProvisions.getCurrentGroupAndUserService(),
            "Cannot return null from a non-@Nullable component method"),
        WhereUtil.checkNotNull(
            sdkProvisions.getLimitsService(),
            "Cannot return null from a non-@Nullable component method"),
        WhereUtil.checkNotNull(
            sdkProvisions.getResourceProvider(),
            "Cannot return null from a non-@Nullable component method"),
        WhereUtil.checkNotNull(
            sdkProvisions.getEnrollmentStateManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  public static final class Builder {
    public SdkProvisions sdkProvisions;

    public Builder() {}

    public Builder setSdkProvisions(SdkProvisions sdkProvisions) {
      // Null is refused here with a plain NullPointerException. The build step checks again for a
      // builder whose setter was never called.
      if (sdkProvisions == null) {
        throw new NullPointerException();
      }
      this.sdkProvisions = sdkProvisions;
      return this;
    }

    public UsageLimitsView.Injector build() {
      WhereUtil.checkBuilderRequirement(sdkProvisions, SdkProvisions.class);
      return new DaggerUsageLimitsView_Injector(sdkProvisions);
    }
  }
}
