/*
 * Provides ProhibitedCountryApi by asking Retrofit to implement the interface, with the Retrofit
 * instance coming from the provider passed in at construction.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.ProhibitedCountryApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RetrofitApiModule_ProhibitedCountryApiFactory implements Factory<ProhibitedCountryApi> {
  public final Provider<Retrofit> retrofitProvider;

  public RetrofitApiModule_ProhibitedCountryApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ProhibitedCountryApi get() {
    // Retrofit.create rejects any type that is not an interface, so ProhibitedCountryApi must stay
    // one for this call to succeed.
    ProhibitedCountryApi api = retrofitProvider.get().create(ProhibitedCountryApi.class);
    WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
