/*
 * Dagger factory supplying a DnsActivityApi that the module derives from the injected provider.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.DnsActivityApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiModule_DnsActivityApiFactory implements Factory<DnsActivityApi> {

    public final ApiModule module;
    public final Provider<DnsActivityApi> providerProvider;


    public ApiModule_DnsActivityApiFactory(ApiModule module, Provider<DnsActivityApi> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    @Override
    public DnsActivityApi get() {
        // Every call fetches from the provider again and reruns provideDnsActivityApi; the value
        // is handed to WhereUtil.checkNotNull with the @Provides message and then returned.
        DnsActivityApi api = module.provideDnsActivityApi(providerProvider.get());
        WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
        return api;
    }
}
