/*
 * Dagger factory for SignupApi. Each get() pulls a value from the live-qualified provider and
 * passes it through ApiModule.provideSignupApi, which returns it unchanged. The result is then
 * checked with WhereUtil.checkNotNull, and nothing is cached here.
 */
package com.fenlazo.signin.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.SignupApi;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class ApiModule_SignupApiFactory implements Factory<SignupApi> {
  public final ApiModule module;

  public final Provider<SignupApi> provider;

  public ApiModule_SignupApiFactory(ApiModule module, Provider<SignupApi> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public SignupApi get() {
    SignupApi api = module.provideSignupApi(provider.get());
    WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
