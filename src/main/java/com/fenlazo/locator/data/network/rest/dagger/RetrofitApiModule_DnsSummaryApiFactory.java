/*
 * Hands Dagger a DnsSummaryApi by asking the injected Retrofit to implement that interface; the
 * provider is read only inside get(), once per call.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.DnsSummaryApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies DnsSummaryApi from the injected Retrofit.
 */
public final class RetrofitApiModule_DnsSummaryApiFactory implements Factory<DnsSummaryApi> {
  public final Provider<Retrofit> retrofitProvider;

  public RetrofitApiModule_DnsSummaryApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DnsSummaryApi get() {
    // Each call produces a separate proxy whose methods use the base URL, converters and call
    // adapters of the Retrofit it came from.
    DnsSummaryApi api = retrofitProvider.get().create(DnsSummaryApi.class);
    WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
