/*
 * Provides SystemApi by resolving Retrofit and creating a proxy for the interface, then checking
 * that proxy before returning it.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.SystemApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RetrofitApiModule_SystemApiFactory implements Factory<SystemApi> {
  public final Provider<Retrofit> retrofitProvider;

  public RetrofitApiModule_SystemApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SystemApi get() {
    // The proxy is not kept, so each get() produces a new one.
    SystemApi api = retrofitProvider.get().create(SystemApi.class);
    WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
