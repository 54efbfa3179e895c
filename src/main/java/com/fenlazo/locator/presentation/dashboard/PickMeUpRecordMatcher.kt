/*
 * Predicate that matches pickup records whose id equals the pickMeUpId of the change event given
 * at construction.
 */
package com.fenlazo.locator.presentation.dashboard

import com.fenlazo.ring.commons.entities.PickupRecord
import com.fenlazo.ring.commons.entities.event.PickMeUpChangeEvent
import io.reactivex.functions.Predicate

class PickMeUpRecordMatcher(private val event: PickMeUpChangeEvent) : Predicate<PickupRecord> {
    override fun test(record: PickupRecord): Boolean {
        return record.id == event.pickMeUpId
    }
}
