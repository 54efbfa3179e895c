/*
 * Adapts ServiceModule.webAppBlockingService to the Dagger Factory interface for the component's
 * blocking service provider.
 */
package com.fenlazo.cni.webapp_platform.di;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.cni.contentfiltering.WebAppBlockingService;

import dagger.internal.Factory;

public final class ServiceModule_WebAppBlockingServiceFactory implements Factory<WebAppBlockingService> {
  public final ServiceModule module;

  public ServiceModule_WebAppBlockingServiceFactory(ServiceModule module) {
    this.module = module;
  }

  /**
   * Asks the module for the service and passes it to WhereUtil.checkNotNull before returning. Only
   * the first request through the component's DoubleCheck wrapper reaches here.
   */
  @Override
  public WebAppBlockingService get() {
    WebAppBlockingService result = module.webAppBlockingService();
    WhereUtil.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
