/*
 * Supplies TempHackMeApi, an interface from the temphack package, by letting the Retrofit instance
 * from the provider implement it.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.data.network.rest.temphack.TempHackMeApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RetrofitApiModule_TempHackMeApiFactory implements Factory<TempHackMeApi> {
  public final Provider<Retrofit> retrofitProvider;

  public RetrofitApiModule_TempHackMeApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TempHackMeApi get() {
    // Retrofit.create needs TempHackMeApi to be an interface, and the proxy it returns is created
    // anew on every get().
    TempHackMeApi api = retrofitProvider.get().create(TempHackMeApi.class);
    WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
