/*
 * Dagger factory that supplies a MeApi by passing the provider's instance through ApiModule.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.MeApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiModule_MeApiFactory implements Factory<MeApi> {

    public final ApiModule module;
    public final Provider<MeApi> providerProvider;


    public ApiModule_MeApiFactory(ApiModule module, Provider<MeApi> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    @Override
    public MeApi get() {
        // Nothing is cached, so each get() repeats the provider lookup and provideMeApi; the value
        // goes through WhereUtil.checkNotNull before it is returned.
        MeApi api = module.provideMeApi(providerProvider.get());
        WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
        return api;
    }
}
