/*
 * Provides UpgradeConfigApi by handing the interface to the Retrofit instance from the provider
 * and returning the proxy that comes back.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.UpgradeConfigApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RetrofitApiModule_UpgradeConfigApiFactory implements Factory<UpgradeConfigApi> {
  public final Provider<Retrofit> retrofitProvider;

  public RetrofitApiModule_UpgradeConfigApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UpgradeConfigApi get() {
    // A new proxy comes back from each get(), and Retrofit.create would reject UpgradeConfigApi if
    // it were not an interface.
    UpgradeConfigApi api = retrofitProvider.get().create(UpgradeConfigApi.class);
    WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
