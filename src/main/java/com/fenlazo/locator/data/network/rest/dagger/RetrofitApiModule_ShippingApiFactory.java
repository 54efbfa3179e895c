/*
 * Provides ShippingApi through RetrofitApiModule.shippingApi, which receives the Retrofit instance
 * resolved from the provider, instead of calling Retrofit.create here.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.ShippingApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RetrofitApiModule_ShippingApiFactory implements Factory<ShippingApi> {
  /**
   * Held because the result comes from a method on this module rather than from Retrofit directly.
   */
  public final RetrofitApiModule module;

  public final Provider<Retrofit> retrofitProvider;

  public RetrofitApiModule_ShippingApiFactory(RetrofitApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ShippingApi get() {
    // Retrofit is resolved first and passed in, so any change to how ShippingApi is built belongs
    // in the module method.
    ShippingApi api = module.shippingApi(retrofitProvider.get());
    WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
