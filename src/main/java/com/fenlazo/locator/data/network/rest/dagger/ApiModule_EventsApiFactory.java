/*
 * Dagger factory that delivers an EventsApi built by the module from the injected provider.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.EventsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiModule_EventsApiFactory implements Factory<EventsApi> {

    public final ApiModule module;
    public final Provider<EventsApi> providerProvider;


    public ApiModule_EventsApiFactory(ApiModule module, Provider<EventsApi> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    @Override
    public EventsApi get() {
        // Each get() repeats the provider lookup and module call; the result passes through
        // WhereUtil.checkNotNull with the @Provides message before it is returned.
        EventsApi api = module.provideEventsApi(providerProvider.get());
        WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
        return api;
    }
}
