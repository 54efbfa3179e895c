/*
 * Gives Dagger a MobileBillingApi made by the injected Retrofit; the provider is read once per
 * get() call, and each call returns a separate generated client.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.MobileBillingApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies MobileBillingApi from the injected Retrofit.
 */
public final class RetrofitApiModule_MobileBillingApiFactory implements Factory<MobileBillingApi> {
  public final Provider<Retrofit> retrofitProvider;

  public RetrofitApiModule_MobileBillingApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MobileBillingApi get() {
    // Calls on this proxy go out through the Retrofit's client, base URL and converters.
    MobileBillingApi api = retrofitProvider.get().create(MobileBillingApi.class);
    WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
