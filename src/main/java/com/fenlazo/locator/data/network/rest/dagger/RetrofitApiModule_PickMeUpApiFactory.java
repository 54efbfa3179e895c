/*
 * Gives Dagger a PickMeUpApi client: get() fetches a Retrofit from the provider and lets it
 * generate the interface implementation, anew on every call.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.PickMeUpApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies PickMeUpApi from the injected Retrofit.
 */
public final class RetrofitApiModule_PickMeUpApiFactory implements Factory<PickMeUpApi> {
  public final Provider<Retrofit> retrofitProvider;

  public RetrofitApiModule_PickMeUpApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PickMeUpApi get() {
    // A non-interface type makes Retrofit.create throw here, so the value handed on is never null.
    PickMeUpApi api = retrofitProvider.get().create(PickMeUpApi.class);
    WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
