/*
 * Builds the NotificationSettingsApi that Dagger injects: get() requests a Retrofit from the
 * provider and has it generate the interface implementation, one new proxy per call.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.NotificationSettingsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies NotificationSettingsApi from the injected Retrofit.
 */
public final class RetrofitApiModule_NotificationSettingsApiFactory implements Factory<NotificationSettingsApi> {
  public final Provider<Retrofit> retrofitProvider;

  public RetrofitApiModule_NotificationSettingsApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NotificationSettingsApi get() {
    // Retrofit.create throws rather than yielding null when NotificationSettingsApi is not an
    // interface, so configuration errors show up when the client is requested.
    NotificationSettingsApi api = retrofitProvider.get().create(NotificationSettingsApi.class);
    WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
