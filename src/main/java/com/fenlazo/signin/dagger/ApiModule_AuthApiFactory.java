/*
 * Dagger factory for AuthApi. Each get() pulls a value from the live-qualified provider and passes
 * it through ApiModule.provideAuthApi, which returns it unchanged. The result is then checked with
 * WhereUtil.checkNotNull, and nothing is cached here.
 */
package com.fenlazo.signin.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.AuthApi;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class ApiModule_AuthApiFactory implements Factory<AuthApi> {
  public final ApiModule module;

  public final Provider<AuthApi> provider;

  public ApiModule_AuthApiFactory(ApiModule module, Provider<AuthApi> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public AuthApi get() {
    AuthApi api = module.provideAuthApi(provider.get());
    WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
