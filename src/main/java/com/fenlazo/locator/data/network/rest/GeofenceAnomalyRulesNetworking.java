package com.fenlazo.locator.data.network.rest;

import com.fenlazo.ring.commons.entities.geofenceAnomalies.GeofenceAnomalyRule;
import com.fenlazo.ring.gateway.model.GeofenceAnomalyRuleStatus;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

/**
 * Gateway calls of the suggested geofence-anomaly rules.
 */
public interface GeofenceAnomalyRulesNetworking {
    /** The rules waiting for the parent's answer. */
    Single<List<GeofenceAnomalyRule>> getPendingRules();

    Completable updateRuleStatus(String ruleId, GeofenceAnomalyRuleStatus status);
}
