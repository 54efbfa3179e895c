/*
 * Dagger factory for GeofenceAnomalyRulesNetworkingImpl that stores providers for the alerts api,
 * token validator and converter factory. Each get() reads all three, in the constructor's order,
 * to build a new instance.
 */
package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.data.network.rest.GeofenceAnomalyRulesNetworking;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.commons.entities.converter.ConverterFactory;
import com.fenlazo.ring.gateway.api.GeofenceAnomalyAlertsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeofenceAnomalyRulesNetworkingImpl_Factory implements Factory<GeofenceAnomalyRulesNetworkingImpl> {
    public final Provider<GeofenceAnomalyAlertsApi> geofenceAnomalyAlertsApiProvider;
    public final Provider<AccessTokenValidator> accessTokenValidatorProvider;
    public final Provider<ConverterFactory> converterFactoryProvider;

    public GeofenceAnomalyRulesNetworkingImpl_Factory(Provider<GeofenceAnomalyAlertsApi> geofenceAnomalyAlertsApiProvider, Provider<AccessTokenValidator> accessTokenValidatorProvider, Provider<ConverterFactory> converterFactoryProvider) {
        this.geofenceAnomalyAlertsApiProvider = geofenceAnomalyAlertsApiProvider;
        this.accessTokenValidatorProvider = accessTokenValidatorProvider;
        this.converterFactoryProvider = converterFactoryProvider;
    }

    /**
     * No instance or dependency is cached here, so two get() calls give two objects. Whether they
     * share the api or validator is up to the providers' scope.
     */
    @Override
    public GeofenceAnomalyRulesNetworkingImpl get() {
        return new GeofenceAnomalyRulesNetworkingImpl(geofenceAnomalyAlertsApiProvider.get(), accessTokenValidatorProvider.get(), converterFactoryProvider.get());
    }
}
