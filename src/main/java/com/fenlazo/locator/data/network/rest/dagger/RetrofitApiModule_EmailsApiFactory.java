/*
 * Gives Dagger an EmailsApi client: get() fetches a Retrofit from the provider and lets it
 * generate the interface's implementation, a new one per call.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.EmailsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies EmailsApi from the injected Retrofit.
 */
public final class RetrofitApiModule_EmailsApiFactory implements Factory<EmailsApi> {
  public final RetrofitApiModule module;
  public final Provider<Retrofit> retrofitProvider;

  public RetrofitApiModule_EmailsApiFactory(RetrofitApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public EmailsApi get() {
    // Retrofit.create throws rather than returning null if EmailsApi is not an interface, so such
    // a failure surfaces at this line.
    EmailsApi api = retrofitProvider.get().create(EmailsApi.class);
    WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
