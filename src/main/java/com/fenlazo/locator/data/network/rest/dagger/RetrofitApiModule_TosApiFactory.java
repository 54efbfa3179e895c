/*
 * Supplies TosApi as a Retrofit proxy built from the instance the provider returns.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.TosApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RetrofitApiModule_TosApiFactory implements Factory<TosApi> {
  public final Provider<Retrofit> retrofitProvider;

  public RetrofitApiModule_TosApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TosApi get() {
    // Each call resolves Retrofit again, so which Retrofit backs the proxy depends on that
    // provider.
    TosApi api = retrofitProvider.get().create(TosApi.class);
    WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
