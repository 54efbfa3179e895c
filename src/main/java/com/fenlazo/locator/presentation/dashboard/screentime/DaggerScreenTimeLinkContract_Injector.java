/*
 * Builds the screen-time link presenter from an SdkProvisions object: the Builder takes a non-null
 * provisions object, build passes it to the private constructor, and each createPresenter call
 * fetches the user finder service from it and pairs it with a new DashboardAnalytics.
 */
package com.fenlazo.locator.presentation.dashboard.screentime;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.presentation.analytics.DashboardAnalytics;

public final class DaggerScreenTimeLinkContract_Injector implements ScreenTimeLinkContract.Injector {
  public final SdkProvisions sdkProvisions;

  private DaggerScreenTimeLinkContract_Injector(SdkProvisions sdkProvisions) {
    this.sdkProvisions = sdkProvisions;
  }

  @Override
  public ScreenTimeLinkPresenter createPresenter() {
    // Fetched on every call rather than cached, so each presenter gets whatever service the
    // provisions object returns at that moment.
    UserFinderService userFinderService = sdkProvisions.getUserFinderService();
    WhereUtil.checkNotNull(userFinderService, "Cannot return null from a non-@Nullable component method");
    return new ScreenTimeLinkPresenter(
      userFinderService,
      new DashboardAnalytics()
    );
  }

  public static final class Builder {
    public SdkProvisions sdkProvisions;

    public Builder setSdkProvisions(SdkProvisions sdkProvisions) {
      if (sdkProvisions == null)
        throw new NullPointerException();
      this.sdkProvisions = sdkProvisions;
      return this;
    }

    public ScreenTimeLinkContract.Injector build() {
      WhereUtil.checkBuilderRequirement(sdkProvisions, SdkProvisions.class);
      return new DaggerScreenTimeLinkContract_Injector(sdkProvisions);
    }
  }
}
