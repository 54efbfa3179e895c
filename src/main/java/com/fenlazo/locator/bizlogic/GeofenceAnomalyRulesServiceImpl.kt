package com.fenlazo.locator.bizlogic

import com.fenlazo.locator.bizlogic.geofenceanomaly.GeofenceAnomalyRulesService
import com.fenlazo.locator.data.manager.impl.GeofenceAnomalyRulesDataManager
import com.fenlazo.ring.commons.entities.geofenceAnomalies.GeofenceAnomalyRule
import com.fenlazo.ring.gateway.model.GeofenceAnomalyRuleStatus
import io.reactivex.Completable
import io.reactivex.Single
import java.util.Optional
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject

/**
 * Suggested geofence-anomaly rules. The data manager offers no pending rule yet, so none is
 * pending; the statuses the user gives are kept for the running process.
 */
class GeofenceAnomalyRulesServiceImpl @Inject constructor(
        private val geofenceAnomalyRulesDataManager: GeofenceAnomalyRulesDataManager
) : GeofenceAnomalyRulesService {

    private val statuses = ConcurrentHashMap<String, GeofenceAnomalyRuleStatus>()

    override fun getPendingGeofenceAnomalyRule(): Single<Optional<GeofenceAnomalyRule>> = Single.just(Optional.empty())

    override fun updateRuleStatus(ruleId: String, status: GeofenceAnomalyRuleStatus): Completable =
            Completable.fromAction { statuses[ruleId] = status }
}
