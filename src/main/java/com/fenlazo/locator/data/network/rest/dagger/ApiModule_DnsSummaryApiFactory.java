/*
 * Dagger factory that produces a DnsSummaryApi from the provider's instance by way of the module.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.DnsSummaryApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiModule_DnsSummaryApiFactory implements Factory<DnsSummaryApi> {

    public final ApiModule module;
    public final Provider<DnsSummaryApi> providerProvider;


    public ApiModule_DnsSummaryApiFactory(ApiModule module, Provider<DnsSummaryApi> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    @Override
    public DnsSummaryApi get() {
        // No caching takes place: each get() repeats the provider call and provideDnsSummaryApi,
        // and WhereUtil.checkNotNull sees the result before it is returned.
        DnsSummaryApi api = module.provideDnsSummaryApi(providerProvider.get());
        WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
        return api;
    }
}
