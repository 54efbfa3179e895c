/*
 * Produces GeofenceApi for Dagger: get() asks the provider for a Retrofit on every call and
 * returns the interface implementation that Retrofit generates.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.GeofenceApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies GeofenceApi from the injected Retrofit.
 */
public final class RetrofitApiModule_GeofenceApiFactory implements Factory<GeofenceApi> {
  public final Provider<Retrofit> retrofitProvider;

  public RetrofitApiModule_GeofenceApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GeofenceApi get() {
    // Each proxy sends its requests through the Retrofit it was made from, so its base URL and
    // client are fixed at this point.
    GeofenceApi api = retrofitProvider.get().create(GeofenceApi.class);
    WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
