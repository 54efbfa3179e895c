package com.fenlazo.locator.bizlogic.location

import com.fenlazo.ring.commons.entities.LastKnownInfo
import io.reactivex.Maybe

/**
 * The last known device information of a family member.
 */
interface LastKnownLocationService {
    /** Empty when nothing is known about the user's device yet. */
    fun getLastKnownInfo(userId: String): Maybe<LastKnownInfo>
}
