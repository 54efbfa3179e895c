/*
 * Creates an ActivationApi directly from the injected Retrofit, with no module instance involved.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.ActivationApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies ActivationApi from the injected Retrofit.
 */
public final class RetrofitApiModule_ActivationApiFactory implements Factory<ActivationApi> {
  public final Provider<Retrofit> retrofitProvider;

  public RetrofitApiModule_ActivationApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ActivationApi get() {
    // Retrofit.create returns a proxy that implements ActivationApi. A fresh proxy is made on
    // every get(), using whatever Retrofit the provider gives at that moment.
    ActivationApi api = retrofitProvider.get().create(ActivationApi.class);
    WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
