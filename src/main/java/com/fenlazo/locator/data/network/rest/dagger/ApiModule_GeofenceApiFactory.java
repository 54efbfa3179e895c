/*
 * Dagger factory that returns a GeofenceApi derived by the module from the provider's instance.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.GeofenceApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiModule_GeofenceApiFactory implements Factory<GeofenceApi> {

    public final ApiModule module;
    public final Provider<GeofenceApi> providerProvider;


    public ApiModule_GeofenceApiFactory(ApiModule module, Provider<GeofenceApi> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    @Override
    public GeofenceApi get() {
        // The provider and provideGeofenceApi run again on each call; the value is checked by
        // WhereUtil.checkNotNull with the non-@Nullable message and then returned.
        GeofenceApi api = module.provideGeofenceApi(providerProvider.get());
        WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
        return api;
    }
}
