package com.fenlazo.locator.bizlogic.location.impl

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.location.LocalDeviceLocationStateService
import com.fenlazo.locator.bizlogic.location.LocationRequestService
import com.fenlazo.locator.data.manager.LocationRequestDataManager
import com.fenlazo.locator.data.stores.LocationStore
import com.fenlazo.ring.common.locator.bizlogic.OverviewService
import io.reactivex.Completable
import java.util.UUID
import javax.inject.Inject

/**
 * Asks a family member's device for a fresh location: the request is kept in the location store
 * until the member's location answers it.
 */
class LocationRequestServiceImpl @Inject constructor(
        val locationRequestDataManager: LocationRequestDataManager,
        val currentGroupAndUserService: CurrentGroupAndUserService,
        val overviewService: OverviewService,
        val locationStore: LocationStore,
        val localDeviceLocationStateService: LocalDeviceLocationStateService) : LocationRequestService {

    override fun requestLocation(userId: String, triggerType: LocationRequestService.TriggerType): Completable =
            Completable.fromAction { locationStore.setLastLocationRequest(UUID.randomUUID().toString(), userId) }
}
