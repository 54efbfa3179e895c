package com.fenlazo.locator.events

import com.fenlazo.ring.commons.entities.User

/**
 * Posted on the event bus: open the content filters of that member, from [source].
 */
data class RequestContentFiltersViewEvent @JvmOverloads constructor(val user: User, val source: Source, val fromPlaceDetails: Boolean = false)
