/*
 * Provides a TempHackMeApi, whose type comes from the temphack package rather than the gateway, by
 * running the provider's value through ApiModule.provideTempHackMeApi and WhereUtil.checkNotNull.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.data.network.rest.temphack.TempHackMeApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiModule_TempHackMeApiFactory implements Factory<TempHackMeApi> {

    public final ApiModule module;
    public final Provider<TempHackMeApi> providerProvider;


    public ApiModule_TempHackMeApiFactory(ApiModule module, Provider<TempHackMeApi> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    @Override
    public TempHackMeApi get() {
        // Nothing is cached, so each get() reads the provider again and invokes the module again.
        TempHackMeApi api = module.provideTempHackMeApi(providerProvider.get());
        WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
        return api;
    }
}
