/*
 * Holds one location alert's schedule, the ids of its chosen child profiles, and its event, which
 * may be null.
 */
package com.pelvatix.familybase.locations.locationAlert.model

import com.pelvatix.familybase.locations.familyMap.model.Event
import com.pelvatix.familybase.locations.familyMap.model.EventDetails

data class LocationAlertDataModel (
    var eventDetails: EventDetails,
    var childProfiles: List<Int>,
    var event: Event?
)
