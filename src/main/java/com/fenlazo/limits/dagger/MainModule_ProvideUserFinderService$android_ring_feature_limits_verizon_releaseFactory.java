/*
 * Supplies the UserFinderService from MainModule: get calls the module, null-checks the result and
 * returns it. In DaggerLimitsComponent it is cached by DoubleCheck and used only by the E911
 * banner presenter.
 */
package com.fenlazo.limits.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.user.UserFinderService;

import dagger.internal.Factory;

public final class MainModule_ProvideUserFinderService$android_ring_feature_limits_verizon_releaseFactory
    implements Factory<UserFinderService> {
  public final MainModule module;

  public MainModule_ProvideUserFinderService$android_ring_feature_limits_verizon_releaseFactory(
      MainModule module) {
    this.module = module;
  }

  @Override
  public UserFinderService get() {
    UserFinderService provided = module.provideUserFinderService();
    WhereUtil.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
