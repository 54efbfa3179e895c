package com.fenlazo.locator.presentation.dashboard

import com.fenlazo.ring.commons.entities.PickupRecord
import io.reactivex.functions.Function

/**
 *
 * Just as cast from list of PickupRecord to list of PickupRecord.
 *
 */
internal object PickMeUpAsPickupRecords : Function<List<PickupRecord>, List<PickupRecord>> {
    /**
     * Returns the same list instance, with nothing copied, filtered or reordered.
     */
    override fun apply(t: List<PickupRecord>): List<PickupRecord> = t
}
