package com.fenlazo.locator.bizlogic.geofenceanomaly

import com.fenlazo.ring.commons.entities.geofenceAnomalies.GeofenceAnomalyRule
import com.fenlazo.ring.gateway.model.GeofenceAnomalyRuleStatus
import io.reactivex.Completable
import io.reactivex.Single
import java.util.Optional

/**
 * The rules the service proposes for unusual arrivals and departures.
 */
interface GeofenceAnomalyRulesService {
    /** The first rule waiting for the parent's answer, empty if none waits. */
    fun getPendingGeofenceAnomalyRule(): Single<Optional<GeofenceAnomalyRule>>

    fun updateRuleStatus(ruleId: String, status: GeofenceAnomalyRuleStatus): Completable
}
