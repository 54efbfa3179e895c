/*
 * Supplies SubscriptionApi as a proxy that Retrofit creates from the instance returned by the held
 * provider.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.SubscriptionApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RetrofitApiModule_SubscriptionApiFactory implements Factory<SubscriptionApi> {
  public final Provider<Retrofit> retrofitProvider;

  public RetrofitApiModule_SubscriptionApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SubscriptionApi get() {
    // Unlike TempSubscriptionApi, this interface is implemented by a Retrofit proxy rather than by
    // a mock class.
    SubscriptionApi api = retrofitProvider.get().create(SubscriptionApi.class);
    WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
