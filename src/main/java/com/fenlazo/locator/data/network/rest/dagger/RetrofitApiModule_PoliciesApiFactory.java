/*
 * Supplies PoliciesApi from the injected Retrofit provider, with get() as the only step that turns
 * the Retrofit instance into a proxy for the interface.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.PoliciesApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RetrofitApiModule_PoliciesApiFactory implements Factory<PoliciesApi> {
  public final Provider<Retrofit> retrofitProvider;

  public RetrofitApiModule_PoliciesApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PoliciesApi get() {
    // Retrofit is fetched on every call, so whether the same Retrofit is reused is decided by the
    // provider.
    PoliciesApi api = retrofitProvider.get().create(PoliciesApi.class);
    WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
