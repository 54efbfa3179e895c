package com.fenlazo.locator.presentation.dashboard

import com.fenlazo.locator.util.CheckInUtil
import com.fenlazo.ring.commons.entities.CheckIn
import io.reactivex.functions.Function

/**
 *
 * True if this check-in is not recent.
 *
 */
internal object LastCheckinStaleFilter : Function<CheckIn, Boolean> {
    /**
     * True means the check-in is not recent, and a recent one yields false.
     */
    override fun apply(t: CheckIn): Boolean = !CheckInUtil.isRecent(t)
}
