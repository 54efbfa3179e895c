/*
 * Dagger factory yielding an InsightsApi that the module derives from the injected provider's
 * instance.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.InsightsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiModule_InsightsApiFactory implements Factory<InsightsApi> {

    public final ApiModule module;
    public final Provider<InsightsApi> providerProvider;


    public ApiModule_InsightsApiFactory(ApiModule module, Provider<InsightsApi> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    @Override
    public InsightsApi get() {
        // Every get() asks the provider anew and calls provideInsightsApi again; the value passes
        // through WhereUtil.checkNotNull with the non-@Nullable message, then is returned.
        InsightsApi api = module.provideInsightsApi(providerProvider.get());
        WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
        return api;
    }
}
