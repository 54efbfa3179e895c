/*
 * Dagger factory that supplies a FeatureActivationApi by passing the injected provider's instance
 * through ApiModule.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.FeatureActivationApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiModule_FeatureActivationApiFactory implements Factory<FeatureActivationApi> {

    public final ApiModule module;
    public final Provider<FeatureActivationApi> providerProvider;


    public ApiModule_FeatureActivationApiFactory(ApiModule module, Provider<FeatureActivationApi> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    @Override
    public FeatureActivationApi get() {
        // Nothing is stored between calls, so every get() asks the provider and
        // provideFeatureActivationApi again; the result is passed to WhereUtil.checkNotNull and
        // then returned.
        FeatureActivationApi api = module.provideFeatureActivationApi(providerProvider.get());
        WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
        return api;
    }
}
