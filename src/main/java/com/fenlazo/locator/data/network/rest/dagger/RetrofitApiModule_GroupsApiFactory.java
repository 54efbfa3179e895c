/*
 * Gives Dagger a GroupsApi built by the injected Retrofit; the Retrofit provider is consulted
 * lazily, once per get() call, and each call yields a new client.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.GroupsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies GroupsApi from the injected Retrofit.
 */
public final class RetrofitApiModule_GroupsApiFactory implements Factory<GroupsApi> {
  public final Provider<Retrofit> retrofitProvider;

  public RetrofitApiModule_GroupsApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GroupsApi get() {
    // create throws for a non-interface type, so a null never reaches the check below.
    GroupsApi api = retrofitProvider.get().create(GroupsApi.class);
    WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
