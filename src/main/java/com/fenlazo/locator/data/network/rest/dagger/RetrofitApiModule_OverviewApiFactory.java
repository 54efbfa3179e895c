/*
 * Supplies OverviewApi to Dagger by having the provider's Retrofit generate it; the provider is
 * read lazily, and every get() makes a new client.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.OverviewApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies OverviewApi from the injected Retrofit.
 */
public final class RetrofitApiModule_OverviewApiFactory implements Factory<OverviewApi> {
  public final Provider<Retrofit> retrofitProvider;

  public RetrofitApiModule_OverviewApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OverviewApi get() {
    // Each generated proxy maps OverviewApi's annotated methods onto HTTP requests of this
    // Retrofit.
    OverviewApi api = retrofitProvider.get().create(OverviewApi.class);
    WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
