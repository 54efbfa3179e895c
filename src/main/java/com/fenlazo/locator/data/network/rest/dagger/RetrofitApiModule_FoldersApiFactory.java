/*
 * Builds FoldersApi clients for Dagger from whatever Retrofit the provider yields when get() runs,
 * with one newly generated proxy per call.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.FoldersApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies FoldersApi from the injected Retrofit.
 */
public final class RetrofitApiModule_FoldersApiFactory implements Factory<FoldersApi> {
  public final Provider<Retrofit> retrofitProvider;

  public RetrofitApiModule_FoldersApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FoldersApi get() {
    // If FoldersApi is misconfigured, for example by not being an interface, create throws here.
    FoldersApi api = retrofitProvider.get().create(FoldersApi.class);
    WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
