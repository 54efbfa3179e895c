/*
 * Supplies ScreenTimeReportApi, which Retrofit builds from the instance the held provider returns
 * on each get() call.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.ScreenTimeReportApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RetrofitApiModule_ScreenTimeReportApiFactory implements Factory<ScreenTimeReportApi> {
  public final Provider<Retrofit> retrofitProvider;

  public RetrofitApiModule_ScreenTimeReportApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ScreenTimeReportApi get() {
    ScreenTimeReportApi api = retrofitProvider.get().create(ScreenTimeReportApi.class);
    // The proxy is checked against the non-@Nullable @Provides rule before it is returned to the
    // requester.
    WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
