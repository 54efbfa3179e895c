/*
 * Exposes ServicesModule.screenTimeApi as a Factory of ScreenTimeApi. Each get calls the module
 * afresh and passes the result to a not-null check.
 */
package com.fenlazo.screentime.common.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.ScreenTimeApi;

import dagger.internal.Factory;

public final class ServicesModule_ScreenTimeApiFactory implements Factory<ScreenTimeApi> {
  public final ServicesModule module;

  public ServicesModule_ScreenTimeApiFactory(ServicesModule module) {
    this.module = module;
  }

  @Override
  public ScreenTimeApi get() {
    ScreenTimeApi screenTimeApi = module.screenTimeApi();
    WhereUtil.checkNotNull(screenTimeApi, "Cannot return null from a non-@Nullable @Provides method");
    return screenTimeApi;
  }
}
