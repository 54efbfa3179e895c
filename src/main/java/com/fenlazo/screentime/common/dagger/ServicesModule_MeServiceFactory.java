/*
 * Exposes ServicesModule.meService as a Factory of MeService. Each get calls the module again and
 * passes the service to a not-null check.
 */
package com.fenlazo.screentime.common.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.me.MeService;

import dagger.internal.Factory;

public final class ServicesModule_MeServiceFactory implements Factory<MeService> {
  public final ServicesModule module;

  public ServicesModule_MeServiceFactory(ServicesModule module) {
    this.module = module;
  }

  @Override
  public MeService get() {
    MeService meService = module.meService();
    WhereUtil.checkNotNull(meService, "Cannot return null from a non-@Nullable @Provides method");
    return meService;
  }
}
