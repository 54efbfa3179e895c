/*
 * Supplies the EmergencyIndicatorService from MainModule: get calls the module, null-checks the
 * result and returns it. Cached by DoubleCheck, it feeds the interactor impl and both E911
 * presenters.
 */
package com.fenlazo.limits.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.emergency.EmergencyIndicatorService;

import dagger.internal.Factory;

public final class MainModule_ProvideEmergencyIndicatorService$android_ring_feature_limits_verizon_releaseFactory
    implements Factory<EmergencyIndicatorService> {
  public final MainModule module;

  public MainModule_ProvideEmergencyIndicatorService$android_ring_feature_limits_verizon_releaseFactory(
      MainModule module) {
    this.module = module;
  }

  @Override
  public EmergencyIndicatorService get() {
    EmergencyIndicatorService provided = module.provideEmergencyIndicatorService();
    WhereUtil.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
