/*
 * Supplies MdmApi to Dagger; each get() asks the provider for a Retrofit and returns a newly
 * generated client. MdmApi is one of the clients ActivationFlagsNetworkingImpl is built with.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.MdmApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies MdmApi from the injected Retrofit.
 */
public final class RetrofitApiModule_MdmApiFactory implements Factory<MdmApi> {
  public final Provider<Retrofit> retrofitProvider;

  public RetrofitApiModule_MdmApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MdmApi get() {
    // create throws instead of returning null if MdmApi is not an interface.
    MdmApi api = retrofitProvider.get().create(MdmApi.class);
    WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
