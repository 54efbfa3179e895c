package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.ring.commons.entities.geofenceAnomalies.GeofenceAnomalyRule;
import com.fenlazo.ring.gateway.model.GeofenceAnomalyRuleStatus;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

/**
 * Data access of the suggested geofence-anomaly rules.
 */
public interface GeofenceAnomalyRulesDataManager {
    /** The rules waiting for the parent's answer. */
    Single<List<GeofenceAnomalyRule>> getPendingRules();

    Completable updateRuleStatus(String ruleId, GeofenceAnomalyRuleStatus status);
}
