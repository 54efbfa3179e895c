/*
 * Returns a ControlsApi proxy that Retrofit.create builds from the provider's Retrofit, with no
 * module in between.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.ControlsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies ControlsApi from the injected Retrofit.
 */
public final class RetrofitApiModule_ControlsApiFactory implements Factory<ControlsApi> {
  /**
   * Held for the factory's lifetime and queried only inside get().
   */
  public final Provider<Retrofit> retrofitProvider;

  public RetrofitApiModule_ControlsApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ControlsApi get() {
    // The provider read and the proxy creation both repeat on each get(), and nothing is cached.
    ControlsApi api = retrofitProvider.get().create(ControlsApi.class);
    WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
