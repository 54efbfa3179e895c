/*
 * Supplies GeofenceAnomalyRulesServiceImpl, which answers its pending-rule and status calls
 * through the data manager this factory passes in.
 */
package com.fenlazo.locator.bizlogic;

import com.fenlazo.locator.data.manager.impl.GeofenceAnomalyRulesDataManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class GeofenceAnomalyRulesServiceImpl_Factory implements Factory<GeofenceAnomalyRulesServiceImpl> {
    public final Provider<GeofenceAnomalyRulesDataManager> geofenceAnomalyRulesDataManagerProvider;

    public GeofenceAnomalyRulesServiceImpl_Factory(Provider<GeofenceAnomalyRulesDataManager> geofenceAnomalyRulesDataManagerProvider) {
        this.geofenceAnomalyRulesDataManagerProvider = geofenceAnomalyRulesDataManagerProvider;
    }

    @Override
    public GeofenceAnomalyRulesServiceImpl get() {
        // Each call builds a new service with whatever instance the provider hands out at that
        // moment.
        return new GeofenceAnomalyRulesServiceImpl(geofenceAnomalyRulesDataManagerProvider.get());
    }
}
