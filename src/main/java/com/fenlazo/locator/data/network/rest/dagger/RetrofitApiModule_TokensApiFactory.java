/*
 * Provides TokensApi by resolving Retrofit from the held provider and creating a proxy that
 * implements the interface.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.TokensApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RetrofitApiModule_TokensApiFactory implements Factory<TokensApi> {
  public final Provider<Retrofit> retrofitProvider;

  public RetrofitApiModule_TokensApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TokensApi get() {
    // Nothing is cached here, so repeated get() calls produce separate proxies.
    TokensApi api = retrofitProvider.get().create(TokensApi.class);
    WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
