/*
 * Keeps the provisions handed to its Builder and builds a new presenter on each getPresenter call.
 * It asks the provisions for the current group service every time rather than caching it. The
 * builder must get the provisions through setSdkProvisions before build is called.
 */
package com.fenlazo.locator.presentation.addfamily.adultchildselect;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.SdkProvisions;

/**
 * Injector for the adult-or-child screen: each presenter gets the current group service of the
 * provisions.
 */
public final class DaggerAdultChildSelectInjector implements AdultChildSelectInjector {
  public final SdkProvisions sdkProvisions;

  /**
   * Private, so instances come only from Builder.build.
   */
  private DaggerAdultChildSelectInjector(SdkProvisions sdkProvisionsParam) {
    this.sdkProvisions = sdkProvisionsParam;
  }

  /**
   * Entry point for callers; the builder starts with no provisions set.
   */
  public static AdultChildSelectInjector.Builder builder() {
    return new Builder();
  }

  @Override
  public AdultChildSelectPresenter getPresenter() {
    CurrentGroupAndUserService currentGroupAndUserService = sdkProvisions.getCurrentGroupAndUserService();
    WhereUtil.checkNotNull(currentGroupAndUserService, "Cannot return null from a non-@Nullable component method");
    return new AdultChildSelectPresenter(currentGroupAndUserService);
  }

  public static final class Builder implements AdultChildSelectInjector.Builder {
    public SdkProvisions sdkProvisions;

    private Builder() {
    }

    @Override
    public Builder setSdkProvisions(SdkProvisions sdkProvisions) {
      // Null throws at once, so the builder's field stays null only when this setter was never
      // called.
      if (sdkProvisions == null) {
        throw new NullPointerException();
      }
      this.sdkProvisions = sdkProvisions;
      return this;
    }

    @Override
    public AdultChildSelectInjector build() {
      WhereUtil.checkBuilderRequirement(sdkProvisions, SdkProvisions.class);
      return new DaggerAdultChildSelectInjector(sdkProvisions);
    }
  }
}
