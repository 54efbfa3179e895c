/*
 * Supplies UsageControlsApi, which Retrofit creates from the instance that the held provider
 * returns at call time.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.UsageControlsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RetrofitApiModule_UsageControlsApiFactory implements Factory<UsageControlsApi> {
  public final Provider<Retrofit> retrofitProvider;

  public RetrofitApiModule_UsageControlsApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UsageControlsApi get() {
    // Resolving Retrofit inside get() rather than in the constructor delays building it until the
    // API is first requested.
    UsageControlsApi api = retrofitProvider.get().create(UsageControlsApi.class);
    WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
