/*
 * Dagger factory that delivers a HistoryApi by passing the provider's value through the module,
 * and also exposes a static create method.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.HistoryApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiModule_HistoryApiFactory implements Factory<HistoryApi> {

    public final ApiModule module;
    public final Provider<HistoryApi> providerProvider;


    public ApiModule_HistoryApiFactory(ApiModule module, Provider<HistoryApi> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    @Override
    public HistoryApi get() {
        // Each call fetches from the provider again and reruns provideHistoryApi; the result goes
        // to WhereUtil.checkNotNull with the @Provides message and is then returned.
        HistoryApi api = module.provideHistoryApi(providerProvider.get());
        WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
        return api;
    }

    /**
     * Returns a new factory over the given module and provider; neither is called until get()
     * runs.
     */
    public static ApiModule_HistoryApiFactory create(ApiModule module, Provider<HistoryApi> providerProvider) {
        return new ApiModule_HistoryApiFactory(module, providerProvider);
    }
}
