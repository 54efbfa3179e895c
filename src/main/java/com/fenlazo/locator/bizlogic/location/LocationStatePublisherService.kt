package com.fenlazo.locator.bizlogic.location

import io.reactivex.Completable

/**
 * Sends this device's location settings to the family.
 */
interface LocationStatePublisherService {
    fun publishLocationState(systemLocationServiceEnabled: Boolean, foregroundAuthorized: Boolean?,
                             alwaysAuthorized: Boolean): Completable
}
