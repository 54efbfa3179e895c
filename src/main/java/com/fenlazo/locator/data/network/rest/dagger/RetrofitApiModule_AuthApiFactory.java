/*
 * Makes an AuthApi by calling Retrofit.create on the Retrofit from retrofitProvider.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.AuthApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies AuthApi from the injected Retrofit.
 */
public final class RetrofitApiModule_AuthApiFactory implements Factory<AuthApi> {
  public final Provider<Retrofit> retrofitProvider;

  public RetrofitApiModule_AuthApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthApi get() {
    // The provider is read and a new proxy is created on every get(). No AuthApi is kept in this
    // factory, so reuse of one instance is decided outside it.
    AuthApi api = retrofitProvider.get().create(AuthApi.class);
    WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
