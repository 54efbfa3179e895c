/*
 * Exposes ServiceModule.singleDeviceService as a Dagger Factory, which DaggerWebAppComponent wraps
 * for its single device provider.
 */
package com.fenlazo.cni.webapp_platform.di;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService;

import dagger.internal.Factory;

public final class ServiceModule_SingleDeviceServiceFactory implements Factory<SingleDeviceService> {
  public final ServiceModule module;

  public ServiceModule_SingleDeviceServiceFactory(ServiceModule module) {
    this.module = module;
  }

  /**
   * Through that wrapper, the module call and the WhereUtil.checkNotNull check on its result
   * happen only on the first request for this component.
   */
  @Override
  public SingleDeviceService get() {
    SingleDeviceService result = module.singleDeviceService();
    WhereUtil.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
