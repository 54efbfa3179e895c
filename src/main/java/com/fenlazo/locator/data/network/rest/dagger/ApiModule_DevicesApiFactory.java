/*
 * Dagger factory that yields a DevicesApi by passing the provider's instance through ApiModule.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.DevicesApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiModule_DevicesApiFactory implements Factory<DevicesApi> {

    public final ApiModule module;
    public final Provider<DevicesApi> providerProvider;


    public ApiModule_DevicesApiFactory(ApiModule module, Provider<DevicesApi> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    @Override
    public DevicesApi get() {
        // Nothing is kept between calls, so the provider and provideDevicesApi run on every get();
        // the result passes through WhereUtil.checkNotNull and is returned.
        DevicesApi api = module.provideDevicesApi(providerProvider.get());
        WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
        return api;
    }
}
