/*
 * Supplies a ShippingApi by passing the one from providerProvider into
 * ApiModule.provideShippingApi and running WhereUtil.checkNotNull on what comes back.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.ShippingApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiModule_ShippingApiFactory implements Factory<ShippingApi> {

    public final ApiModule module;
    public final Provider<ShippingApi> providerProvider;


    public ApiModule_ShippingApiFactory(ApiModule module, Provider<ShippingApi> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    @Override
    public ShippingApi get() {
        // Every get() calls the provider and the module again. The factory stores nothing besides
        // its two constructor arguments.
        ShippingApi api = module.provideShippingApi(providerProvider.get());
        WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
        return api;
    }
}
