/*
 * Gives Dagger a LocateApi client made by the injected Retrofit and, through a static create(), a
 * way to build the factory from a provider alone.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.LocateApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies LocateApi from the injected Retrofit.
 */
public final class RetrofitApiModule_LocateApiFactory implements Factory<LocateApi> {
  public final Provider<Retrofit> retrofitProvider;

  public RetrofitApiModule_LocateApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LocateApi get() {
    // The Retrofit is read from the provider here, so a provider that builds a new Retrofit each
    // time gives each client its own.
    LocateApi api = retrofitProvider.get().create(LocateApi.class);
    WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }

    /**
     * Builds the factory only; the provider is not read yet.
     */
    public static RetrofitApiModule_LocateApiFactory create(Provider<Retrofit> retrofitProvider) {
        return new RetrofitApiModule_LocateApiFactory(retrofitProvider);
    }
}
