/*
 * Hands every call, and the location-sharing property, straight to the pick-me-up data manager,
 * with no caching or checks of its own. What the calls return, and where the agreement is stored,
 * are therefore that manager's concern.
 */
package com.fenlazo.locator.bizlogic

import com.fenlazo.locator.bizlogic.me.MeService
import com.fenlazo.locator.bizlogic.user.FilterSortUserService
import com.fenlazo.locator.bizlogic.user.UserFinderService
import com.fenlazo.locator.data.manager.PickMeUpDataManager
import com.fenlazo.ring.commons.entities.PickupRecord
import com.fenlazo.ring.commons.entities.PickupStatus
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

/**
 * Pick-me-up requests, through the pick-me-up data manager.
 */
class PickMeUpServiceImpl @Inject constructor(
        private val meService: MeService,
        private val pickMeUpDataManager: PickMeUpDataManager,
        private val currentGroupAndUserService: CurrentGroupAndUserService,
        private val userFinderService: UserFinderService,
        private val filterSortUserService: FilterSortUserService
) : PickMeUpService {

    override fun getPickupRecords(): Single<List<PickupRecord>> = pickMeUpDataManager.getPickupRecords()

    /**
     * The interface's default of false for shareLocation applies to callers. An override cannot
     * redeclare that default, so this method takes the value as passed.
     */
    override fun updatePickupStatus(pickupId: String, status: PickupStatus, shareLocation: Boolean): Completable =
            pickMeUpDataManager.updatePickupStatus(pickupId, status, shareLocation)

    override var isLocationSharingAgreed: Boolean
        get() = pickMeUpDataManager.isLocationSharingAgreed()
        set(value) = pickMeUpDataManager.setLocationSharingAgreed(value)
}
