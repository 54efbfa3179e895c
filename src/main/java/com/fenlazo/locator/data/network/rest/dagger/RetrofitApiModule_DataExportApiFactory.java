/*
 * Supplies a DataExportApi built by Retrofit.create from the provider's Retrofit. The static
 * create method is an alternative to calling the constructor.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.DataExportApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies DataExportApi from the injected Retrofit.
 */
public final class RetrofitApiModule_DataExportApiFactory implements Factory<DataExportApi> {
  public final Provider<Retrofit> retrofitProvider;

  public RetrofitApiModule_DataExportApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DataExportApi get() {
    // Each get() fetches the Retrofit again and returns a new proxy, so this factory shares no
    // instance between calls.
    DataExportApi api = retrofitProvider.get().create(DataExportApi.class);
    WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }

    /**
     * Gives the same result as the constructor with the same provider.
     */
    public static RetrofitApiModule_DataExportApiFactory create(Provider<Retrofit> retrofitProvider) {
        return new RetrofitApiModule_DataExportApiFactory(retrofitProvider);
    }
}
