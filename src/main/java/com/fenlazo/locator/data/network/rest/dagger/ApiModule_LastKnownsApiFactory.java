/*
 * Dagger factory supplying a LastKnownsApi that the module builds from the injected provider.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.LastKnownsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiModule_LastKnownsApiFactory implements Factory<LastKnownsApi> {

    public final ApiModule module;
    public final Provider<LastKnownsApi> providerProvider;


    public ApiModule_LastKnownsApiFactory(ApiModule module, Provider<LastKnownsApi> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    @Override
    public LastKnownsApi get() {
        // The provider and provideLastKnownsApi are invoked afresh on every get();
        // WhereUtil.checkNotNull receives the result with the non-@Nullable message before it is
        // returned.
        LastKnownsApi api = module.provideLastKnownsApi(providerProvider.get());
        WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
        return api;
    }
}
