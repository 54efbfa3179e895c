/*
 * Builds a SubscriptionApi through ApiModule.provideSubscriptionApi, with the provider's
 * SubscriptionApi as its only argument and WhereUtil.checkNotNull applied to the result.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.SubscriptionApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiModule_SubscriptionApiFactory implements Factory<SubscriptionApi> {

    public final ApiModule module;
    public final Provider<SubscriptionApi> providerProvider;


    public ApiModule_SubscriptionApiFactory(ApiModule module, Provider<SubscriptionApi> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    @Override
    public SubscriptionApi get() {
        // The provider is asked first and then the module. Both happen on each call, with no
        // caching in this factory.
        SubscriptionApi api = module.provideSubscriptionApi(providerProvider.get());
        WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
        return api;
    }
}
