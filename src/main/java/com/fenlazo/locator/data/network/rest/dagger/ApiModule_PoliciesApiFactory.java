/*
 * Turns the provider's PoliciesApi into the injected one through ApiModule.providePoliciesApi, and
 * checks the result with WhereUtil.checkNotNull.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.PoliciesApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiModule_PoliciesApiFactory implements Factory<PoliciesApi> {

    /**
     * Set once by the constructor. get() calls its providePoliciesApi on every request instead of
     * storing a result.
     */
    public final ApiModule module;
    public final Provider<PoliciesApi> providerProvider;


    public ApiModule_PoliciesApiFactory(ApiModule module, Provider<PoliciesApi> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    @Override
    public PoliciesApi get() {
        PoliciesApi api = module.providePoliciesApi(providerProvider.get());
        WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
        return api;
    }
}
