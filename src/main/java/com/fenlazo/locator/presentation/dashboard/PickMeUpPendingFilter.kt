package com.fenlazo.locator.presentation.dashboard

import com.fenlazo.android_location.WhereUtil
import com.fenlazo.ring.commons.entities.PickupRecord
import com.fenlazo.ring.commons.entities.PickupStatus
import io.reactivex.functions.Predicate

/**
 *
 * Pass only if this record has pending or accepted status.
 *
 */
internal object PickMeUpPendingFilter : Predicate<PickupRecord> {
    /**
     * Only PENDING and ACCEPTED pass, and every other status is filtered out. The list is rebuilt
     * on each call.
     */
    override fun test(t: PickupRecord): Boolean =
            WhereUtil.listOf(PickupStatus.PENDING, PickupStatus.ACCEPTED).contains(t.pickupStatusEnum)
}
