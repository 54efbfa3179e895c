/*
 * Supplies the AccessTokenValidator from MainModule's providesAccessTokenValidaor method and
 * checks it against null. In DaggerMainComponent the cached result feeds the activity-window
 * networking factory.
 */
package com.fenlazo.cni.verizon.activity.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;

import dagger.internal.Factory;

public final class MainModule_ProvidesAccessTokenValidaorFactory implements Factory<AccessTokenValidator> {
  public final MainModule module;

  public MainModule_ProvidesAccessTokenValidaorFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public AccessTokenValidator get() {
    AccessTokenValidator validator = module.providesAccessTokenValidaor();
    WhereUtil.checkNotNull(validator, "Cannot return null from a non-@Nullable @Provides method");
    return validator;
  }
}
