package com.fenlazo.locator.bizlogic.location.impl

import com.fenlazo.ring.commons.entities.event.LocationEvent
import javax.inject.Inject

/**
 * Decides whether a new report of a member's location replaces the stored one: a later
 * observation does; of two observed at the same time, the more accurate (smaller radius) one. An
 * unknown accuracy counts as the worst.
 */
class BestLocationComparator @Inject constructor() {

    /** True when [newLocation] should not replace [current]; nothing stored yet means it should. */
    fun isNotBetter(newLocation: LocationEvent, current: LocationEvent?): Boolean {
        if (current == null) return false
        val byTime = compareValues(newLocation.locationObservedTime, current.locationObservedTime)
        if (byTime != 0) return byTime < 0
        val newAccuracy = newLocation.accuracyMeters ?: Double.MAX_VALUE
        val currentAccuracy = current.accuracyMeters ?: Double.MAX_VALUE
        return newAccuracy >= currentAccuracy
    }
}
