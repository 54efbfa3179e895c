/*
 * Builds a PlaceSuggestionsApi by sending the provider's value through
 * ApiModule.providePlaceSuggestionsApi and checking it before returning it. The static create
 * method builds the same factory as the constructor.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.PlaceSuggestionsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiModule_PlaceSuggestionsApiFactory implements Factory<PlaceSuggestionsApi> {

    public final ApiModule module;
    public final Provider<PlaceSuggestionsApi> providerProvider;


    public ApiModule_PlaceSuggestionsApiFactory(ApiModule module, Provider<PlaceSuggestionsApi> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    @Override
    public PlaceSuggestionsApi get() {
        // No result is stored between calls, so every get() makes a fresh provider request and a
        // fresh module call.
        PlaceSuggestionsApi api = module.providePlaceSuggestionsApi(providerProvider.get());
        WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
        return api;
    }

    /**
     * Takes the same module and provider as the constructor and keeps no other state.
     */
    public static ApiModule_PlaceSuggestionsApiFactory create(ApiModule module, Provider<PlaceSuggestionsApi> providerProvider) {
        return new ApiModule_PlaceSuggestionsApiFactory(module, providerProvider);
    }
}
