/*
 * Dagger factory for DnsActivityApi that reads the stored provider lazily, so no Retrofit is
 * requested until get() runs, and each call then yields a newly generated client.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.DnsActivityApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies DnsActivityApi from the injected Retrofit.
 */
public final class RetrofitApiModule_DnsActivityApiFactory implements Factory<DnsActivityApi> {
  public final Provider<Retrofit> retrofitProvider;

  public RetrofitApiModule_DnsActivityApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DnsActivityApi get() {
    // If DnsActivityApi is not an interface, Retrofit.create throws here, before the null check
    // runs.
    DnsActivityApi api = retrofitProvider.get().create(DnsActivityApi.class);
    WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
