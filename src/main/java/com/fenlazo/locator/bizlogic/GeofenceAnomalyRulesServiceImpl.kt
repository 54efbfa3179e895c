package com.fenlazo.locator.bizlogic

import com.fenlazo.locator.bizlogic.geofenceanomaly.GeofenceAnomalyRulesService
import com.fenlazo.locator.data.manager.impl.GeofenceAnomalyRulesDataManager
import com.fenlazo.ring.commons.entities.geofenceAnomalies.GeofenceAnomalyRule
import com.fenlazo.ring.gateway.model.GeofenceAnomalyRuleStatus
import io.reactivex.Completable
import io.reactivex.Single
import java.util.Optional
import javax.inject.Inject

/**
 * Suggested geofence-anomaly rules, as the gateway holds them: the first one still waiting for the
 * parent's answer, and the parent's answer to one.
 */
class GeofenceAnomalyRulesServiceImpl @Inject constructor(
        private val geofenceAnomalyRulesDataManager: GeofenceAnomalyRulesDataManager
) : GeofenceAnomalyRulesService {

    override fun getPendingGeofenceAnomalyRule(): Single<Optional<GeofenceAnomalyRule>> =
            geofenceAnomalyRulesDataManager.pendingRules.map { Optional.ofNullable(it.firstOrNull()) }

    override fun updateRuleStatus(ruleId: String, status: GeofenceAnomalyRuleStatus): Completable =
            geofenceAnomalyRulesDataManager.updateRuleStatus(ruleId, status)
}
