/*
 * Produces MeApi clients for Dagger from the Retrofit provider, reading it lazily inside get() and
 * returning a new proxy on every call.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.MeApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies MeApi from the injected Retrofit.
 */
public final class RetrofitApiModule_MeApiFactory implements Factory<MeApi> {
  public final Provider<Retrofit> retrofitProvider;

  public RetrofitApiModule_MeApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MeApi get() {
    // Retrofit.create generates the implementation and throws for a non-interface type.
    MeApi api = retrofitProvider.get().create(MeApi.class);
    WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
