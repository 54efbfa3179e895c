/*
 * Adapts ServicesModule.accessTokenValidator to a Factory so DaggerScreenTimeComponent can wrap it
 * in DoubleCheck. Each get calls the module method again and passes the result to a not-null
 * check.
 */
package com.fenlazo.screentime.common.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;

import dagger.internal.Factory;

public final class ServicesModule_AccessTokenValidatorFactory
    implements Factory<AccessTokenValidator> {
  public final ServicesModule module;

  public ServicesModule_AccessTokenValidatorFactory(ServicesModule module) {
    this.module = module;
  }

  @Override
  public AccessTokenValidator get() {
    AccessTokenValidator tokenValidator = module.accessTokenValidator();
    WhereUtil.checkNotNull(tokenValidator, "Cannot return null from a non-@Nullable @Provides method");
    return tokenValidator;
  }
}
