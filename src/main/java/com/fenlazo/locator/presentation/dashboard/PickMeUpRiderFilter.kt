package com.fenlazo.locator.presentation.dashboard

import com.fenlazo.ring.commons.entities.PickupRecord
import io.reactivex.functions.Predicate

/**
 *
 * Pass only if riderUserId matches what is given.
 *
 * @property riderUserId the riderUserId to match
 *
 */
internal class PickMeUpRiderFilter(private val riderUserId: String) : Predicate<PickupRecord> {
    /**
     * This uses exact string equality, so a record with a different or null riderUserId never
     * matches.
     */
    override fun test(t: PickupRecord): Boolean = t.riderUserId == riderUserId
}
