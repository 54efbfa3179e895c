/*
 * Supplies a CategoriesApi as a Retrofit proxy built from whatever Retrofit the injected provider
 * returns.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.CategoriesApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies CategoriesApi from the injected Retrofit.
 */
public final class RetrofitApiModule_CategoriesApiFactory implements Factory<CategoriesApi> {
  /**
   * The factory's only state. No module is needed, because the proxy comes from Retrofit.create
   * alone.
   */
  public final Provider<Retrofit> retrofitProvider;

  public RetrofitApiModule_CategoriesApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CategoriesApi get() {
    // The proxy is rebuilt on each call, so successive get() results are separate objects.
    CategoriesApi api = retrofitProvider.get().create(CategoriesApi.class);
    WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
