/*
 * Supplies GeofenceAnomalyAlertsApi to Dagger. Unlike most of these factories, its constructor
 * also takes the RetrofitApiModule instance, while get() builds the client from the Retrofit
 * provider, one new proxy per call.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.GeofenceAnomalyAlertsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies GeofenceAnomalyAlertsApi from the injected Retrofit.
 */
public final class RetrofitApiModule_GeofenceAnomalyAlertsApiFactory implements Factory<GeofenceAnomalyAlertsApi> {
  public final RetrofitApiModule module;
  public final Provider<Retrofit> retrofitProvider;

  public RetrofitApiModule_GeofenceAnomalyAlertsApiFactory(RetrofitApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GeofenceAnomalyAlertsApi get() {
    // Retrofit.create throws, rather than returning null, if the class is not an interface.
    GeofenceAnomalyAlertsApi api = retrofitProvider.get().create(GeofenceAnomalyAlertsApi.class);
    WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
