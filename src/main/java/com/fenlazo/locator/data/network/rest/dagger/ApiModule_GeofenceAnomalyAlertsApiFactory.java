/*
 * Dagger factory that produces a GeofenceAnomalyAlertsApi by routing the injected provider's
 * instance through ApiModule.
 */
package com.fenlazo.locator.data.network.rest.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.gateway.api.GeofenceAnomalyAlertsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiModule_GeofenceAnomalyAlertsApiFactory implements Factory<GeofenceAnomalyAlertsApi> {

    public final ApiModule module;
    public final Provider<GeofenceAnomalyAlertsApi> providerProvider;


    public ApiModule_GeofenceAnomalyAlertsApiFactory(ApiModule module, Provider<GeofenceAnomalyAlertsApi> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    @Override
    public GeofenceAnomalyAlertsApi get() {
        // Every get() repeats the provider lookup and provideGeofenceAnomalyAlertsApi with no
        // caching; the resulting value is handed to WhereUtil.checkNotNull with the @Provides
        // message, then returned to the caller.
        GeofenceAnomalyAlertsApi api = module.provideGeofenceAnomalyAlertsApi(providerProvider.get());
        WhereUtil.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
        return api;
    }
}
