/*
 * Supplies the CurrentGroupAndUserService from MainModule: get calls the module's provider method,
 * null-checks the result with WhereUtil and returns it. Cached by DoubleCheck in
 * DaggerLimitsComponent, it serves both E911 screens.
 */
package com.fenlazo.limits.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;

import dagger.internal.Factory;

public final class MainModule_ProvideCurrentGroupsAndUserService$android_ring_feature_limits_verizon_releaseFactory
    implements Factory<CurrentGroupAndUserService> {
  public final MainModule module;

  public MainModule_ProvideCurrentGroupsAndUserService$android_ring_feature_limits_verizon_releaseFactory(
      MainModule module) {
    this.module = module;
  }

  @Override
  public CurrentGroupAndUserService get() {
    CurrentGroupAndUserService provided = module.provideCurrentGroupsAndUserService();
    WhereUtil.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
