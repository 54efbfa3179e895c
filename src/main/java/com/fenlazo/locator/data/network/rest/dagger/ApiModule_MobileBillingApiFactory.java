/*
 * Builds a MobileBillingApi on demand by passing a MobileBillingApi taken from the injected
 * provider through ApiModule.provideMobileBillingApi.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.MobileBillingApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiModule_MobileBillingApiFactory implements Factory<MobileBillingApi> {

    public final ApiModule module;
    public final Provider<MobileBillingApi> providerProvider;


    public ApiModule_MobileBillingApiFactory(ApiModule module, Provider<MobileBillingApi> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    @Override
    public MobileBillingApi get() {
        // Nothing is cached here. Every get() asks providerProvider again and calls the module
        // again, so whether an instance is reused depends on what those return.
        MobileBillingApi api = module.provideMobileBillingApi(providerProvider.get());
        WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
        return api;
    }
}
