package com.fenlazo.locator.bizlogic.location

import com.fenlazo.ring.commons.entities.CheckIn
import io.reactivex.Maybe

/**
 * The check-ins family members send.
 */
interface LocationCheckInService {
    /** Empty when the user has not checked in. */
    fun getLastCheckIn(userId: String): Maybe<CheckIn>
}
