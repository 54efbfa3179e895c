/*
 * Turns an optional geofence anomaly rule into a Boolean: true when a rule is present, false when
 * the optional is empty.
 */
package com.fenlazo.locator.presentation.dashboard

import java.util.Optional
import com.fenlazo.ring.commons.entities.geofenceAnomalies.GeofenceAnomalyRule
import io.reactivex.functions.Function

/**
 *
 * Check whether we have a rule.
 *
 */
internal object GeofenceAnomalyHasRule : Function<Optional<GeofenceAnomalyRule>, Boolean> {
    override fun apply(t: Optional<GeofenceAnomalyRule>): Boolean = t.isPresent
}
