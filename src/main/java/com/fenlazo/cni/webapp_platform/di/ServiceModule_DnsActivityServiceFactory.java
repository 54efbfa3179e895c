/*
 * Wraps ServiceModule.dnsActivityService as a Dagger Factory. DaggerWebAppComponent builds a
 * DoubleCheck provider around it.
 */
package com.fenlazo.cni.webapp_platform.di;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.webapp.DnsActivityService;

import dagger.internal.Factory;

public final class ServiceModule_DnsActivityServiceFactory implements Factory<DnsActivityService> {
  public final ServiceModule module;

  public ServiceModule_DnsActivityServiceFactory(ServiceModule module) {
    this.module = module;
  }

  /**
   * Each call asks the module anew and hands the result to WhereUtil.checkNotNull before returning
   * it.
   */
  @Override
  public DnsActivityService get() {
    DnsActivityService result = module.dnsActivityService();
    WhereUtil.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
