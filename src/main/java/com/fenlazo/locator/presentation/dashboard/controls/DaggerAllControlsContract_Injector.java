/*
 * Builds presenters for the all-controls view from one SdkProvisions instance, which the builder
 * requires. The setter rejects null at once, and build rejects a builder where it was never set.
 * Each createPresenter call constructs a new AllControlsPresenter from three services read from
 * the provisions at that moment.
 */
package com.fenlazo.locator.presentation.dashboard.controls;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.SdkProvisions;

public final class DaggerAllControlsContract_Injector implements AllControlsContract.Injector {
  private final SdkProvisions sdkProvisions;

  private DaggerAllControlsContract_Injector(
      SdkProvisions sdkProvisionsParam) {
    this.sdkProvisions = sdkProvisionsParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public AllControlsContract.Presenter createPresenter() {
    return getAllControlsPresenter();
  }

  private AllControlsPresenter getAllControlsPresenter() {
    // The services are fetched again on every call rather than cached, and each is passed through
    // WhereUtil.checkNotNull in the presenter's constructor-parameter order.
    return new AllControlsPresenter(WhereUtil.checkNotNull(sdkProvisions.getCurrentGroupAndUserService(), "Cannot return null from a non-@Nullable component method"), WhereUtil.checkNotNull(sdkProvisions.getHomeNetworkEnrollmentService(), "Cannot return null from a non-@Nullable component method"), WhereUtil.checkNotNull(sdkProvisions.getUserFinderService(), "Cannot return null from a non-@Nullable component method"));
  }

  public static final class Builder {
    private SdkProvisions sdkProvisions;

    private Builder() {
    }

    public Builder setSdkProvisions(SdkProvisions sdkProvisions) {
      // A null argument fails here, at the setter, instead of later at build.
      if (sdkProvisions == null) {
        throw new NullPointerException();
      }
      this.sdkProvisions = sdkProvisions;
      return this;
    }

    public AllControlsContract.Injector build() {
      // This catches a builder where setSdkProvisions was never called.
      WhereUtil.checkBuilderRequirement(sdkProvisions, SdkProvisions.class);
      return new DaggerAllControlsContract_Injector(sdkProvisions);
    }
  }
}
