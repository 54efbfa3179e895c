/*
 * Produces an OverviewApi: a value from providerProvider goes into ApiModule.provideOverviewApi,
 * is passed to WhereUtil.checkNotNull, and is returned.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.OverviewApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiModule_OverviewApiFactory implements Factory<OverviewApi> {

    public final ApiModule module;
    public final Provider<OverviewApi> providerProvider;


    public ApiModule_OverviewApiFactory(ApiModule module, Provider<OverviewApi> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    @Override
    public OverviewApi get() {
        // Each get() repeats both steps with no caching here, so a single instance across calls
        // has to come from the provider or the module.
        OverviewApi api = module.provideOverviewApi(providerProvider.get());
        WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
        return api;
    }
}
