/*
 * Supplies ScoutApi as a Retrofit proxy; the only state is the Retrofit provider given to the
 * constructor.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.ScoutApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RetrofitApiModule_ScoutApiFactory implements Factory<ScoutApi> {
  public final Provider<Retrofit> retrofitProvider;

  public RetrofitApiModule_ScoutApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ScoutApi get() {
    // Retrofit.create checks that ScoutApi is an interface and returns a proxy whose method calls
    // Retrofit turns into HTTP requests.
    ScoutApi api = retrofitProvider.get().create(ScoutApi.class);
    WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
