/*
 * Dagger factory that supplies an ActivationApi by passing the injected provider's instance
 * through the module.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.ActivationApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiModule_ActivationApiFactory implements Factory<ActivationApi> {

    public final ApiModule module;
    public final Provider<ActivationApi> providerProvider;


    public ApiModule_ActivationApiFactory(ApiModule module, Provider<ActivationApi> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    @Override
    public ActivationApi get() {
        // A new provider lookup and module call happen on every get(); the result is passed to
        // WhereUtil.checkNotNull with the non-@Nullable message and then returned.
        ActivationApi api = module.provideActivationApi(providerProvider.get());
        WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
        return api;
    }
}
