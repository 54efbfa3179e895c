/*
 * Dagger factory that delivers a ControlsApi by routing the injected provider's value through
 * ApiModule.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.ControlsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiModule_ControlsApiFactory implements Factory<ControlsApi> {

    public final ApiModule module;
    public final Provider<ControlsApi> providerProvider;


    public ApiModule_ControlsApiFactory(ApiModule module, Provider<ControlsApi> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    @Override
    public ControlsApi get() {
        // Provider and module are invoked again on every get(); the outcome is checked with
        // WhereUtil.checkNotNull using the @Provides message and then returned.
        ControlsApi api = module.provideControlsApi(providerProvider.get());
        WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
        return api;
    }
}
