/*
 * Supplies FeatureActivationApi to Dagger; it is one of the clients ActivationFlagsNetworkingImpl
 * is constructed with. Each get() makes a new client from the Retrofit the provider returns.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.FeatureActivationApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies FeatureActivationApi from the injected Retrofit.
 */
public final class RetrofitApiModule_FeatureActivationApiFactory implements Factory<FeatureActivationApi> {
  public final Provider<Retrofit> retrofitProvider;

  public RetrofitApiModule_FeatureActivationApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FeatureActivationApi get() {
    // Retrofit.create fails with an exception, not a null, when the class is not an interface.
    FeatureActivationApi api = retrofitProvider.get().create(FeatureActivationApi.class);
    WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
