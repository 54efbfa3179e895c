/*
 * Provides a ProhibitedCountryApi: the value from providerProvider passes through
 * ApiModule.provideProhibitedCountryApi and WhereUtil.checkNotNull before it is returned.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.ProhibitedCountryApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiModule_ProhibitedCountryApiFactory implements Factory<ProhibitedCountryApi> {

    public final ApiModule module;
    public final Provider<ProhibitedCountryApi> providerProvider;


    public ApiModule_ProhibitedCountryApiFactory(ApiModule module, Provider<ProhibitedCountryApi> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    @Override
    public ProhibitedCountryApi get() {
        // The provider and the module are both called anew on each get(), so two calls return
        // whatever two separate module calls return.
        ProhibitedCountryApi api = module.provideProhibitedCountryApi(providerProvider.get());
        WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
        return api;
    }
}
