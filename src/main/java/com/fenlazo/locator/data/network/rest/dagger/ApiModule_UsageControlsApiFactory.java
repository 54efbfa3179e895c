/*
 * Hands the UsageControlsApi from providerProvider to ApiModule.provideUsageControlsApi and
 * returns the module's value once WhereUtil.checkNotNull has seen it.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.UsageControlsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiModule_UsageControlsApiFactory implements Factory<UsageControlsApi> {

    public final ApiModule module;
    public final Provider<UsageControlsApi> providerProvider;


    public ApiModule_UsageControlsApiFactory(ApiModule module, Provider<UsageControlsApi> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    @Override
    public UsageControlsApi get() {
        // There is no stored instance here. Each get() triggers one provider read and then one
        // module call, in that order.
        UsageControlsApi api = module.provideUsageControlsApi(providerProvider.get());
        WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
        return api;
    }
}
