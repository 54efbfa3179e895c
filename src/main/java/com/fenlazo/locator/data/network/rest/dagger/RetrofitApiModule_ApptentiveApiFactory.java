/*
 * Turns the provider's Retrofit into a VzwApptentiveApi implementation through Retrofit.create,
 * without any module object.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.VzwApptentiveApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies VzwApptentiveApi from the injected Retrofit.
 */
public final class RetrofitApiModule_ApptentiveApiFactory implements Factory<VzwApptentiveApi> {
  public final Provider<Retrofit> retrofitProvider;

  public RetrofitApiModule_ApptentiveApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VzwApptentiveApi get() {
    // The interface passed to create is VzwApptentiveApi, the same type that
    // ApiModule_VzwApptentiveApiFactory supplies. Each call builds a new proxy.
    VzwApptentiveApi api = retrofitProvider.get().create(VzwApptentiveApi.class);
    WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
