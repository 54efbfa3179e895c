/*
 * Exposes ServicesModule.provideUserFinderService as a Factory. Every get calls the module again
 * and checks the result with WhereUtil.checkNotNull; the component's DoubleCheck wrapper turns
 * this into one shared instance.
 */
package com.fenlazo.cni.activity.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.user.UserFinderService;

import dagger.internal.Factory;

public final class ServicesModule_UserFinderServiceFactory implements Factory<UserFinderService> {
  public final ServicesModule module;

  public ServicesModule_UserFinderServiceFactory(ServicesModule module) {
    this.module = module;
  }

  @Override
  public UserFinderService get() {
    UserFinderService service = module.provideUserFinderService();
    WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
    return service;
  }
}
