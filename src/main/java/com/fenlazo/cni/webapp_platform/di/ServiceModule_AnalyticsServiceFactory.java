/*
 * Adapts ServiceModule.analytics to the Dagger Factory interface, yielding a WebAppAnalytics.
 */
package com.fenlazo.cni.webapp_platform.di;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.cni.webapp_platform.analytics.WebAppAnalytics;

import dagger.internal.Factory;

public final class ServiceModule_AnalyticsServiceFactory implements Factory<WebAppAnalytics> {
  public final ServiceModule module;

  public ServiceModule_AnalyticsServiceFactory(ServiceModule module) {
    this.module = module;
  }

  /**
   * Nothing is cached here. Each get calls the module again and passes the result through
   * WhereUtil.checkNotNull before returning it.
   */
  @Override
  public WebAppAnalytics get() {
    WebAppAnalytics result = module.analytics();
    WhereUtil.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
