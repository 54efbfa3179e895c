/*
 * Dagger factory that delivers an MdmApi built by the module from the injected provider.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.MdmApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiModule_MdmApiFactory implements Factory<MdmApi> {

    public final ApiModule module;
    public final Provider<MdmApi> providerProvider;


    public ApiModule_MdmApiFactory(ApiModule module, Provider<MdmApi> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    @Override
    public MdmApi get() {
        // Every call fetches from the provider and reruns provideMdmApi; the result passes to
        // WhereUtil.checkNotNull with the non-@Nullable message, then is returned.
        MdmApi api = module.provideMdmApi(providerProvider.get());
        WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
        return api;
    }
}
