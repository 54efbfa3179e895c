/*
 * Produces the InviteAdminApi that Dagger injects, fetching a Retrofit from the provider on each
 * get() and letting it implement the interface.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.InviteAdminApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies InviteAdminApi from the injected Retrofit.
 */
public final class RetrofitApiModule_InviteAdminApiFactory implements Factory<InviteAdminApi> {
  public final Provider<Retrofit> retrofitProvider;

  public RetrofitApiModule_InviteAdminApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public InviteAdminApi get() {
    // Every call returns a distinct proxy; Retrofit.create throws, and never returns null, if
    // InviteAdminApi is not an interface.
    InviteAdminApi api = retrofitProvider.get().create(InviteAdminApi.class);
    WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
