/*
 * Builds a ContactSyncApi by asking retrofitProvider for a Retrofit and calling its create method
 * with the interface class.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.ContactSyncApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies ContactSyncApi from the injected Retrofit.
 */
public final class RetrofitApiModule_ContactSyncApiFactory implements Factory<ContactSyncApi> {
  public final Provider<Retrofit> retrofitProvider;

  public RetrofitApiModule_ContactSyncApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ContactSyncApi get() {
    // Retrofit.create makes a dynamic proxy whose methods issue the HTTP calls the interface
    // declares. A new proxy is created for each get().
    ContactSyncApi api = retrofitProvider.get().create(ContactSyncApi.class);
    WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
