/*
 * Supplies PlaceSuggestionsApi on demand by taking a Retrofit instance from the held provider and
 * having it build a proxy for the interface. The static create method gives a second way to
 * construct the factory.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.PlaceSuggestionsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RetrofitApiModule_PlaceSuggestionsApiFactory implements Factory<PlaceSuggestionsApi> {
  public final Provider<Retrofit> retrofitProvider;

  public RetrofitApiModule_PlaceSuggestionsApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PlaceSuggestionsApi get() {
    // Nothing is cached, so every get() resolves Retrofit again, and Retrofit.create returns a new
    // proxy for the interface.
    PlaceSuggestionsApi api = retrofitProvider.get().create(PlaceSuggestionsApi.class);
    WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }

    public static RetrofitApiModule_PlaceSuggestionsApiFactory create(Provider<Retrofit> retrofitProvider) {
        return new RetrofitApiModule_PlaceSuggestionsApiFactory(retrofitProvider);
    }
}
