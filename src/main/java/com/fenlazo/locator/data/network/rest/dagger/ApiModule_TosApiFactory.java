/*
 * Supplies a TosApi by giving the provider's TosApi to ApiModule.provideTosApi and returning the
 * result after WhereUtil.checkNotNull.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.TosApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiModule_TosApiFactory implements Factory<TosApi> {

    public final ApiModule module;
    public final Provider<TosApi> providerProvider;


    public ApiModule_TosApiFactory(ApiModule module, Provider<TosApi> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    @Override
    public TosApi get() {
        // Each call repeats the provider read and the module call, and this factory keeps no
        // instance between calls.
        TosApi api = module.provideTosApi(providerProvider.get());
        WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
        return api;
    }
}
