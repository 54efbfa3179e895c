/*
 * Provides PlacesApi by resolving the Retrofit provider and letting Retrofit build a proxy for the
 * interface, then checking that proxy before returning it.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.PlacesApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RetrofitApiModule_PlacesApiFactory implements Factory<PlacesApi> {
  public final Provider<Retrofit> retrofitProvider;

  public RetrofitApiModule_PlacesApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PlacesApi get() {
    // No field stores the result, so each get() call resolves Retrofit and creates a fresh proxy.
    PlacesApi api = retrofitProvider.get().create(PlacesApi.class);
    WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
