/*
 * Provides ScheduleChecksApi by creating a Retrofit proxy for the interface from the instance the
 * provider returns.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.ScheduleChecksApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RetrofitApiModule_ScheduleChecksApiFactory implements Factory<ScheduleChecksApi> {
  public final Provider<Retrofit> retrofitProvider;

  public RetrofitApiModule_ScheduleChecksApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ScheduleChecksApi get() {
    // No field caches the result, so a repeated get() yields a new proxy even when the provider
    // hands back the same Retrofit.
    ScheduleChecksApi api = retrofitProvider.get().create(ScheduleChecksApi.class);
    WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
