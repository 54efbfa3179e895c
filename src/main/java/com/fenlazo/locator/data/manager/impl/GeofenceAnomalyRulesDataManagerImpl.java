package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.data.network.rest.GeofenceAnomalyRulesNetworking;

import javax.inject.Inject;

/**
 * Implements GeofenceAnomalyRulesDataManager over what Dagger hands it.
 */
public class GeofenceAnomalyRulesDataManagerImpl implements GeofenceAnomalyRulesDataManager {
    public final GeofenceAnomalyRulesNetworking geofenceAnomalyRulesNetworking;

    @Inject
    public GeofenceAnomalyRulesDataManagerImpl(GeofenceAnomalyRulesNetworking geofenceAnomalyRulesNetworking) {
        this.geofenceAnomalyRulesNetworking = geofenceAnomalyRulesNetworking;
    }
}
