/*
 * Hands a PlacesApi from providerProvider to ApiModule.providePlacesApi and returns the module's
 * answer after WhereUtil.checkNotNull sees it.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.PlacesApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiModule_PlacesApiFactory implements Factory<PlacesApi> {

    public final ApiModule module;
    public final Provider<PlacesApi> providerProvider;


    public ApiModule_PlacesApiFactory(ApiModule module, Provider<PlacesApi> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    @Override
    public PlacesApi get() {
        // The provider is read before the module runs, because its get() result is the module's
        // argument. Nothing is cached here.
        PlacesApi api = module.providePlacesApi(providerProvider.get());
        WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
        return api;
    }
}
