/*
 * Reads the pending geofence-anomaly rules and sends a rule's new status, each by delegating
 * directly to GeofenceAnomalyRulesNetworking.
 */
package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.data.network.rest.GeofenceAnomalyRulesNetworking;
import com.fenlazo.ring.commons.entities.geofenceAnomalies.GeofenceAnomalyRule;
import com.fenlazo.ring.gateway.model.GeofenceAnomalyRuleStatus;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;

/**
 * The suggested geofence-anomaly rules, asked of the gateway each time (nothing is kept).
 */
public class GeofenceAnomalyRulesDataManagerImpl implements GeofenceAnomalyRulesDataManager {
    public final GeofenceAnomalyRulesNetworking geofenceAnomalyRulesNetworking;

    @Inject
    public GeofenceAnomalyRulesDataManagerImpl(GeofenceAnomalyRulesNetworking geofenceAnomalyRulesNetworking) {
        this.geofenceAnomalyRulesNetworking = geofenceAnomalyRulesNetworking;
    }

    @Override
    public Single<List<GeofenceAnomalyRule>> getPendingRules() {
        // The list is whatever the networking call emits, and an error there reaches the caller
        // unchanged.
        return geofenceAnomalyRulesNetworking.getPendingRules();
    }

    @Override
    public Completable updateRuleStatus(String ruleId, GeofenceAnomalyRuleStatus status) {
        // ruleId and status pass through as given, and the Completable finishes or fails with the
        // network call. No local list is updated, so callers read getPendingRules again to see the
        // change.
        return geofenceAnomalyRulesNetworking.updateRuleStatus(ruleId, status);
    }
}
