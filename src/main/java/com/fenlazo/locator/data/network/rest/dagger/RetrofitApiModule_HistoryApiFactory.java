/*
 * Supplies HistoryApi to Dagger from the injected Retrofit, and also offers a static create() that
 * builds the factory without calling the constructor directly.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.HistoryApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies HistoryApi from the injected Retrofit.
 */
public final class RetrofitApiModule_HistoryApiFactory implements Factory<HistoryApi> {
  public final Provider<Retrofit> retrofitProvider;

  public RetrofitApiModule_HistoryApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HistoryApi get() {
    // Each call makes a new generated proxy; this factory caches nothing between get() calls.
    HistoryApi api = retrofitProvider.get().create(HistoryApi.class);
    WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }

    /**
     * Only wraps the provider; no Retrofit is fetched until get() is called.
     */
    public static RetrofitApiModule_HistoryApiFactory create(Provider<Retrofit> retrofitProvider) {
        return new RetrofitApiModule_HistoryApiFactory(retrofitProvider);
    }
}
