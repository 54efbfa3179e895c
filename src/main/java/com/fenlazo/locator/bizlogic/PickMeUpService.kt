package com.fenlazo.locator.bizlogic

import com.fenlazo.ring.commons.entities.PickupRecord
import com.fenlazo.ring.commons.entities.PickupStatus
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Pick-me-up requests of the current family, and the parent's answers to them.
 */
interface PickMeUpService {
    fun getPickupRecords(): Single<List<PickupRecord>>

    /** [shareLocation]: the rider sees the parent's location on the trip (with an accept). */
    fun updatePickupStatus(pickupId: String, status: PickupStatus, shareLocation: Boolean = false): Completable

    /** Whether the parent agreed to share their location with the riders they pick up (asked once). */
    var isLocationSharingAgreed: Boolean
}
