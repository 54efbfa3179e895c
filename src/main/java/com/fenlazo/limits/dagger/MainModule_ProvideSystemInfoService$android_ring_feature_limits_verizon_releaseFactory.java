/*
 * Supplies the SystemInfoService from MainModule: get calls the module, null-checks the result and
 * returns it. In DaggerLimitsComponent it is cached by DoubleCheck and used only by the dashboard
 * presenter.
 */
package com.fenlazo.limits.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.common.locator.bizlogic.SystemInfoService;

import dagger.internal.Factory;

public final class MainModule_ProvideSystemInfoService$android_ring_feature_limits_verizon_releaseFactory
    implements Factory<SystemInfoService> {
  public final MainModule module;

  public MainModule_ProvideSystemInfoService$android_ring_feature_limits_verizon_releaseFactory(
      MainModule module) {
    this.module = module;
  }

  @Override
  public SystemInfoService get() {
    SystemInfoService provided = module.provideSystemInfoService();
    WhereUtil.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
