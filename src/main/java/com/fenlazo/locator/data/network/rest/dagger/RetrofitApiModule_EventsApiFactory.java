/*
 * Produces the EventsApi that Dagger injects; get() pulls a Retrofit from the provider on each
 * call and returns a freshly generated client for that interface.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.EventsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies EventsApi from the injected Retrofit.
 */
public final class RetrofitApiModule_EventsApiFactory implements Factory<EventsApi> {
  public final Provider<Retrofit> retrofitProvider;

  public RetrofitApiModule_EventsApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public EventsApi get() {
    // The returned proxy turns each EventsApi method into an HTTP call configured by this
    // Retrofit.
    EventsApi api = retrofitProvider.get().create(EventsApi.class);
    WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
