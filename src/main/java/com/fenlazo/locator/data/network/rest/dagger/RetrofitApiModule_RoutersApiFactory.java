/*
 * Supplies RoutersApi as a proxy built by Retrofit, resolving Retrofit from the held provider each
 * time get() runs.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.RoutersApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RetrofitApiModule_RoutersApiFactory implements Factory<RoutersApi> {
  public final Provider<Retrofit> retrofitProvider;

  public RetrofitApiModule_RoutersApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RoutersApi get() {
    RoutersApi api = retrofitProvider.get().create(RoutersApi.class);
    // The null check runs before the API is handed to the caller and carries the non-@Nullable
    // @Provides message.
    WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
