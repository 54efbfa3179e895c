package com.fenlazo.locator.presentation.dashboard

import com.fenlazo.android_location.WhereUtil
import com.fenlazo.ring.commons.entities.EnrollmentState
import io.reactivex.functions.Function

/**
 * Maps the given [enrollmentStates] to a Boolean indicating whether the setup card is allowed.
 */
object AdaptivePairingAllowedMapper : Function<List<EnrollmentState>, Boolean> {
    override fun apply(enrollmentStates: List<EnrollmentState>): Boolean {
        // The decision rests entirely with WhereUtil.isSetupCardAllowed; this object only adapts
        // it to an Rx Function.
        return WhereUtil.isSetupCardAllowed(enrollmentStates)
    }
}
