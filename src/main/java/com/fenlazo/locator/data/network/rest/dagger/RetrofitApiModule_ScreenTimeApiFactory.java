/*
 * Provides ScreenTimeApi by resolving Retrofit from its provider and having it implement the
 * interface.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.ScreenTimeApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RetrofitApiModule_ScreenTimeApiFactory implements Factory<ScreenTimeApi> {
  public final Provider<Retrofit> retrofitProvider;

  public RetrofitApiModule_ScreenTimeApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ScreenTimeApi get() {
    // Each get() repeats the provider lookup and the proxy creation, so callers that need one
    // shared instance have to keep their own reference.
    ScreenTimeApi api = retrofitProvider.get().create(ScreenTimeApi.class);
    WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
