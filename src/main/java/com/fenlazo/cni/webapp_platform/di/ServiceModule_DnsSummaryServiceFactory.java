/*
 * Exposes ServiceModule.dnsSummaryService as a Dagger Factory for the component's DNS summary
 * provider.
 */
package com.fenlazo.cni.webapp_platform.di;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.webapp.DnsSummaryService;

import dagger.internal.Factory;

public final class ServiceModule_DnsSummaryServiceFactory implements Factory<DnsSummaryService> {
  public final ServiceModule module;

  public ServiceModule_DnsSummaryServiceFactory(ServiceModule module) {
    this.module = module;
  }

  /**
   * Behind the component's DoubleCheck wrapper this runs only on the first request. The result is
   * checked with WhereUtil.checkNotNull.
   */
  @Override
  public DnsSummaryService get() {
    DnsSummaryService result = module.dnsSummaryService();
    WhereUtil.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
