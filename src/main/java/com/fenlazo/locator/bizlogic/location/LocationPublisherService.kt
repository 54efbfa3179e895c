package com.fenlazo.locator.bizlogic.location

import com.fenlazo.locator.analytics.LocationAnalytics
import com.fenlazo.ring.commons.entities.Group
import io.reactivex.Completable

/**
 * Sends locations, and asks family members' devices for theirs.
 */
interface LocationPublisherService {
    /** Asks the user's device in the group to send its location now. */
    fun requestLocationUpdate(group: Group, userId: String, trigger: LocationAnalytics.Trigger): Completable

    /** Starts sending this device's locations. */
    fun startStreaming()
}
