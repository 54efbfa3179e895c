/*
 * Supplies the LimitsService from MainModule: get calls the module, null-checks the result and
 * returns it. Cached by DoubleCheck, it reaches the interactor impl and the dashboard presenter.
 */
package com.fenlazo.limits.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.limits.LimitsService;

import dagger.internal.Factory;

public final class MainModule_ProvideLimitsService$android_ring_feature_limits_verizon_releaseFactory
    implements Factory<LimitsService> {
  public final MainModule module;

  public MainModule_ProvideLimitsService$android_ring_feature_limits_verizon_releaseFactory(
      MainModule module) {
    this.module = module;
  }

  @Override
  public LimitsService get() {
    LimitsService provided = module.provideLimitsService();
    WhereUtil.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
