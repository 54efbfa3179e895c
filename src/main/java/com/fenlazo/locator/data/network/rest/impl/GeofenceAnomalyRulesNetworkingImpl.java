/*
 * Reads and updates geofence anomaly alert rules through GeofenceAnomalyAlertsApi. Both methods
 * first get an access token from the validator, then flat-map it into one api call, so a token
 * error stops the request. The correlation id and user agent are read inside each lambda, once per
 * subscription.
 */
package com.fenlazo.locator.data.network.rest.impl;

import com.fenlazo.locator.data.network.rest.GeofenceAnomalyRulesNetworking;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.commons.entities.converter.ConverterFactory;
import com.fenlazo.ring.commons.entities.geofenceAnomalies.GeofenceAnomalyRule;
import com.fenlazo.ring.commons.entities.network.CorrelationId;
import com.fenlazo.ring.commons.entities.network.UserAgent;
import com.fenlazo.ring.gateway.api.GeofenceAnomalyAlertsApi;
import com.fenlazo.ring.gateway.model.GeofenceAnomalyRuleStatus;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;

/**
 * Makes the geofence-anomaly rule calls with the signed-in user's access token.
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

    /**
     * Asks getRules only for the status string "PENDING", so this method never requests rules in
     * any other status.
     */
    @Override
    public Single<List<GeofenceAnomalyRule>> getPendingRules() {
        return accessTokenValidator.getAccessTokenOrError().flatMap(token -> geofenceAnomalyAlertsApi.getRules(token, "PENDING",
                CorrelationId.get(), UserAgent.get()));
    }

    /**
     * ruleId and status are forwarded unchanged, and the result completes or fails exactly as the
     * api's Completable does.
     */
    @Override
    public Completable updateRuleStatus(String ruleId, GeofenceAnomalyRuleStatus status) {
        return accessTokenValidator.getAccessTokenOrError().flatMapCompletable(token -> geofenceAnomalyAlertsApi.updateRuleStatus(token,
                ruleId, status, CorrelationId.get(), UserAgent.get()));
    }
}
