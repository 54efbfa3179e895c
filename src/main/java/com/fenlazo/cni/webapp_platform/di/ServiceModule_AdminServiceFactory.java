/*
 * Adapts ServiceModule.adminService to the Dagger Factory interface so that the component can wrap
 * it in a provider.
 */
package com.fenlazo.cni.webapp_platform.di;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.admin.AdminService;

import dagger.internal.Factory;

public final class ServiceModule_AdminServiceFactory implements Factory<com.fenlazo.locator.bizlogic.admin.AdminService> {
  public final ServiceModule module;

  public ServiceModule_AdminServiceFactory(ServiceModule module) {
    this.module = module;
  }

  /**
   * Asks the module on each call and passes the result to WhereUtil.checkNotNull before returning
   * it. Any caching is done by the DoubleCheck wrapper around this factory.
   */
  @Override
  public com.fenlazo.locator.bizlogic.admin.AdminService get() {
    com.fenlazo.locator.bizlogic.admin.AdminService result = module.adminService();
    WhereUtil.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
