/*
 * Holds a user id with a location event and a place, either of which may be null.
 */
package com.fenlazo.locator.presentation.maintabs.home

import com.fenlazo.ring.commons.entities.Place
import com.fenlazo.ring.commons.entities.event.LocationEvent

data class BestLocation(
        val userId: String,
        val locationEvent: LocationEvent?,
        val place: Place?
)
