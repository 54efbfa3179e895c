package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.data.network.rest.GeofenceAnomalyRulesNetworking;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.commons.entities.converter.ConverterFactory;
import com.fenlazo.ring.gateway.api.GeofenceAnomalyAlertsApi;

import javax.inject.Inject;

/**
 * Implements GeofenceAnomalyRulesNetworking over what Dagger hands it.
 */
public class GeofenceAnomalyRulesNetworkingImpl implements GeofenceAnomalyRulesNetworking {
    public final GeofenceAnomalyAlertsApi geofenceAnomalyAlertsApi;
    public final AccessTokenValidator accessTokenValidator;
    public final ConverterFactory converterFactory;

    @Inject
    public GeofenceAnomalyRulesNetworkingImpl(GeofenceAnomalyAlertsApi geofenceAnomalyAlertsApi, AccessTokenValidator accessTokenValidator, ConverterFactory converterFactory) {
        this.geofenceAnomalyAlertsApi = geofenceAnomalyAlertsApi;
        this.accessTokenValidator = accessTokenValidator;
        this.converterFactory = converterFactory;
    }
}
