/*
 * Turns ServiceModule.userFinderService into a Dagger Factory for the component's user finder
 * provider.
 */
package com.fenlazo.cni.webapp_platform.di;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.user.UserFinderService;

import dagger.internal.Factory;

public final class ServiceModule_UserFinderServiceFactory implements Factory<UserFinderService> {
  public final ServiceModule module;

  public ServiceModule_UserFinderServiceFactory(ServiceModule module) {
    this.module = module;
  }

  /**
   * Delegates to the module and checks the result with WhereUtil.checkNotNull. The DoubleCheck
   * wrapper means this runs once per component.
   */
  @Override
  public UserFinderService get() {
    UserFinderService result = module.userFinderService();
    WhereUtil.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
