/*
 * Produces the PhoneActivityApi for Dagger from the injected Retrofit and offers a static create()
 * that wraps a provider in a new factory.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.PhoneActivityApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies PhoneActivityApi from the injected Retrofit.
 */
public final class RetrofitApiModule_PhoneActivityApiFactory implements Factory<PhoneActivityApi> {
  public final Provider<Retrofit> retrofitProvider;

  public RetrofitApiModule_PhoneActivityApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PhoneActivityApi get() {
    // Each call reads the provider again and gets a new proxy; create throws if PhoneActivityApi
    // is not an interface.
    PhoneActivityApi api = retrofitProvider.get().create(PhoneActivityApi.class);
    WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }

    /**
     * Nothing is fetched here; the Retrofit is requested only when get() runs.
     */
    public static RetrofitApiModule_PhoneActivityApiFactory create(Provider<Retrofit> retrofitProvider) {
        return new RetrofitApiModule_PhoneActivityApiFactory(retrofitProvider);
    }
}
