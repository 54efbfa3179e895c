/*
 * Supplies UsersApi as a proxy that Retrofit creates from the instance the held provider returns.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.UsersApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RetrofitApiModule_UsersApiFactory implements Factory<UsersApi> {
  public final Provider<Retrofit> retrofitProvider;

  public RetrofitApiModule_UsersApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UsersApi get() {
    // Each get() resolves Retrofit and creates a fresh proxy, and the non-null check runs before
    // it is returned.
    UsersApi api = retrofitProvider.get().create(UsersApi.class);
    WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
