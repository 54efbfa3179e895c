/*
 * Builds the DevicesApi client that Dagger injects: each get() asks the provider for a Retrofit
 * and lets it generate an implementation of the interface.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.DevicesApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies DevicesApi from the injected Retrofit.
 */
public final class RetrofitApiModule_DevicesApiFactory implements Factory<DevicesApi> {
  public final Provider<Retrofit> retrofitProvider;

  public RetrofitApiModule_DevicesApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DevicesApi get() {
    // Retrofit.create makes a new dynamic proxy on every call and throws, rather than returning
    // null, if DevicesApi is not an interface.
    DevicesApi api = retrofitProvider.get().create(DevicesApi.class);
    WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
