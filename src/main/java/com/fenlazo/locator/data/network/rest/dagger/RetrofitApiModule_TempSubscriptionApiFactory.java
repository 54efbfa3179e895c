/*
 * Supplies TempSubscriptionApi, but the value it returns is a new
 * RetrofitApiModule.MockSubscriptionApi rather than a Retrofit proxy.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.TempSubscriptionApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RetrofitApiModule_TempSubscriptionApiFactory implements Factory<TempSubscriptionApi> {
  public final Provider<Retrofit> retrofitProvider;

  public RetrofitApiModule_TempSubscriptionApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TempSubscriptionApi get() {
    // The Retrofit instance is still resolved, but a mock implementation is returned
    retrofitProvider.get();
    // Discarding the Retrofit result still runs its provider, so a failure while building Retrofit
    // surfaces here as well. A new mock is made on every call, so no state carries over between
    // callers.
    RetrofitApiModule.MockSubscriptionApi api = new RetrofitApiModule.MockSubscriptionApi();
    WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
