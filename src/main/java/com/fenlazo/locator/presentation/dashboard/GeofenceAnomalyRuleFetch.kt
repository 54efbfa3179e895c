/*
 * Replaces an incoming Boolean with the presenter's geofence anomaly service call for the pending
 * rule, which yields an optional that may be empty.
 */
package com.fenlazo.locator.presentation.dashboard

import java.util.Optional
import com.fenlazo.ring.commons.entities.geofenceAnomalies.GeofenceAnomalyRule
import io.reactivex.Single
import io.reactivex.functions.Function

/**
 *
 * Fetch the pending geofence anomaly rule.
 *
 * @property presenter the parent presenter
 */
internal class GeofenceAnomalyRuleFetch(private val presenter: DashboardPresenter) : Function<Boolean, Single<Optional<GeofenceAnomalyRule>>> {
    /**
     * The Boolean argument is never read; every call returns the service's Single whatever its
     * value.
     */
    override fun apply(t: Boolean): Single<Optional<GeofenceAnomalyRule>> = presenter.geofenceAnomalyService.getPendingGeofenceAnomalyRule()
}
