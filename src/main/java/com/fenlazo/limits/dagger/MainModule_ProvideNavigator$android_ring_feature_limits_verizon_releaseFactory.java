/*
 * Supplies the Navigator from MainModule: get calls the module, null-checks the result and returns
 * it. Cached by DoubleCheck, it backs getNavigator and DataLimitView injection.
 */
package com.fenlazo.limits.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.navigator.Navigator;

import dagger.internal.Factory;

public final class MainModule_ProvideNavigator$android_ring_feature_limits_verizon_releaseFactory
    implements Factory<Navigator> {
  public final MainModule module;

  public MainModule_ProvideNavigator$android_ring_feature_limits_verizon_releaseFactory(
      MainModule module) {
    this.module = module;
  }

  @Override
  public Navigator get() {
    Navigator provided = module.provideNavigator();
    WhereUtil.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
