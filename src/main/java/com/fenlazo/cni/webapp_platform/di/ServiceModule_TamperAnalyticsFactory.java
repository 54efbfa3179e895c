/*
 * Adapts ServiceModule.tamperAnalytics to the Dagger Factory interface, producing a
 * TamperAnalytics.
 */
package com.fenlazo.cni.webapp_platform.di;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.common.analytics.TamperAnalytics;

import dagger.internal.Factory;

public final class ServiceModule_TamperAnalyticsFactory implements Factory<TamperAnalytics> {
  public final ServiceModule module;

  public ServiceModule_TamperAnalyticsFactory(ServiceModule module) {
    this.module = module;
  }

  /**
   * There is no caching in this factory. Each call reaches the module and passes the value through
   * WhereUtil.checkNotNull.
   */
  @Override
  public TamperAnalytics get() {
    TamperAnalytics result = module.tamperAnalytics();
    WhereUtil.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
