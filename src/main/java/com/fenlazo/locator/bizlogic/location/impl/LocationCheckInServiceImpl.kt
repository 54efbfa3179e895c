package com.fenlazo.locator.bizlogic.location.impl

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.location.LocalDeviceLocationService
import com.fenlazo.locator.bizlogic.location.LocationCheckInService
import com.fenlazo.locator.data.manager.LocationCheckInDataManager
import com.fenlazo.locator.data.network.pubsub.EventPublisher
import com.fenlazo.ring.common.locator.bizlogic.OverviewService
import com.fenlazo.ring.commons.entities.CheckIn
import io.reactivex.Maybe
import javax.inject.Inject

/**
 * The check-ins family members sent. The check-in data manager holds none yet, so no member has a
 * last check-in here.
 */
class LocationCheckInServiceImpl @Inject constructor(
        val locationCheckInDataManager: LocationCheckInDataManager,
        val localDeviceLocationService: LocalDeviceLocationService,
        val eventPublisher: EventPublisher,
        val currentGroupAndUserService: CurrentGroupAndUserService,
        val overviewService: OverviewService) : LocationCheckInService {

    override fun getLastCheckIn(userId: String): Maybe<CheckIn> = Maybe.empty()
}
