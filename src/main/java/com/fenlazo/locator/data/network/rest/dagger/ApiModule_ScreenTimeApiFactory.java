/*
 * Produces a ScreenTimeApi from ApiModule.provideScreenTimeApi, using the ScreenTimeApi that
 * providerProvider returns as its input.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.ScreenTimeApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiModule_ScreenTimeApiFactory implements Factory<ScreenTimeApi> {

    public final ApiModule module;
    public final Provider<ScreenTimeApi> providerProvider;


    public ApiModule_ScreenTimeApiFactory(ApiModule module, Provider<ScreenTimeApi> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    @Override
    public ScreenTimeApi get() {
        // The provider is read before the module runs, and both steps repeat on every get().
        // WhereUtil.checkNotNull sees the module's value, not the provider's.
        ScreenTimeApi api = module.provideScreenTimeApi(providerProvider.get());
        WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
        return api;
    }
}
