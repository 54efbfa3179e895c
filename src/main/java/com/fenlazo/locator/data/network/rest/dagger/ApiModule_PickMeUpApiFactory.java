/*
 * Returns a PickMeUpApi made by ApiModule.providePickMeUpApi from whatever providerProvider
 * supplies, passing it through WhereUtil.checkNotNull first.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.PickMeUpApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiModule_PickMeUpApiFactory implements Factory<PickMeUpApi> {

    public final ApiModule module;
    /**
     * Read on every get(). The value it gives is the only argument the module method receives, and
     * this factory does not keep it.
     */
    public final Provider<PickMeUpApi> providerProvider;


    public ApiModule_PickMeUpApiFactory(ApiModule module, Provider<PickMeUpApi> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    @Override
    public PickMeUpApi get() {
        PickMeUpApi api = module.providePickMeUpApi(providerProvider.get());
        WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
        return api;
    }
}
