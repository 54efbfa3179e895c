/*
 * Provides UserNotificationsApi by creating a Retrofit proxy for the interface, using the Retrofit
 * supplied by the provider.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.UserNotificationsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RetrofitApiModule_UserNotificationsApiFactory implements Factory<UserNotificationsApi> {
  public final Provider<Retrofit> retrofitProvider;

  public RetrofitApiModule_UserNotificationsApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserNotificationsApi get() {
    // The provider is consulted only inside get(), so constructing this factory never resolves
    // Retrofit, and each call makes a new proxy.
    UserNotificationsApi api = retrofitProvider.get().create(UserNotificationsApi.class);
    WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
