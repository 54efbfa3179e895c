/*
 * Dagger factory that builds GeofenceAnomalyRulesDataManagerImpl around the networking client
 * taken from its provider.
 */
package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.data.network.rest.GeofenceAnomalyRulesNetworking;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeofenceAnomalyRulesDataManagerImpl_Factory implements Factory<GeofenceAnomalyRulesDataManagerImpl> {
    public final Provider<GeofenceAnomalyRulesNetworking> geofenceAnomalyRulesNetworkingProvider;

    public GeofenceAnomalyRulesDataManagerImpl_Factory(Provider<GeofenceAnomalyRulesNetworking> geofenceAnomalyRulesNetworkingProvider) {
        this.geofenceAnomalyRulesNetworkingProvider = geofenceAnomalyRulesNetworkingProvider;
    }

    @Override
    public GeofenceAnomalyRulesDataManagerImpl get() {
        // Returns a fresh manager on each call, asking the provider again every time.
        return new GeofenceAnomalyRulesDataManagerImpl(geofenceAnomalyRulesNetworkingProvider.get());
    }
}
