/*
 * Builds LastKnownsApi clients for Dagger: get() pulls a Retrofit from the stored provider and has
 * it generate the interface, a fresh proxy each time.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.LastKnownsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies LastKnownsApi from the injected Retrofit.
 */
public final class RetrofitApiModule_LastKnownsApiFactory implements Factory<LastKnownsApi> {
  public final Provider<Retrofit> retrofitProvider;

  public RetrofitApiModule_LastKnownsApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LastKnownsApi get() {
    // Requests made through this proxy use the Retrofit's base URL, converter and call adapter.
    LastKnownsApi api = retrofitProvider.get().create(LastKnownsApi.class);
    WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
