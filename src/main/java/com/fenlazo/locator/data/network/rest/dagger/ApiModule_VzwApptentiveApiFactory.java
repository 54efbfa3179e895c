/*
 * Provides a VzwApptentiveApi by giving the provider's value to ApiModule.provideVzwApptentiveApi
 * and returning the result after WhereUtil.checkNotNull.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.VzwApptentiveApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiModule_VzwApptentiveApiFactory implements Factory<VzwApptentiveApi> {

    /**
     * Set once in the constructor and used unchanged by every get().
     */
    public final ApiModule module;
    public final Provider<VzwApptentiveApi> providerProvider;


    public ApiModule_VzwApptentiveApiFactory(ApiModule module, Provider<VzwApptentiveApi> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    @Override
    public VzwApptentiveApi get() {
        // Each get() reads the provider and calls the module again, keeping nothing from earlier
        // calls.
        VzwApptentiveApi api = module.provideVzwApptentiveApi(providerProvider.get());
        WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
        return api;
    }
}
