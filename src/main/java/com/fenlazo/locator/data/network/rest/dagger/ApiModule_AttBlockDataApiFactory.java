/*
 * Dagger factory that yields an AttBlockDataApi by running the provider's instance through
 * ApiModule.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.AttBlockDataApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiModule_AttBlockDataApiFactory implements Factory<AttBlockDataApi> {

    public final ApiModule module;
    public final Provider<AttBlockDataApi> providerProvider;


    public ApiModule_AttBlockDataApiFactory(ApiModule module, Provider<AttBlockDataApi> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    @Override
    public AttBlockDataApi get() {
        // Nothing is cached, so each get() fetches from the provider and calls
        // provideAttBlockDataApi again; the value goes through WhereUtil.checkNotNull before it is
        // returned.
        AttBlockDataApi api = module.provideAttBlockDataApi(providerProvider.get());
        WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
        return api;
    }
}
