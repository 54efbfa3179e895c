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
 * Asks a family member's device, through the gateway, for a fresh location: the request is kept in
 * the location store until the member's location answers it. With no current family nothing is asked.
 */
class LocationRequestServiceImpl @Inject constructor(
        val locationRequestDataManager: LocationRequestDataManager,
        val currentGroupAndUserService: CurrentGroupAndUserService,
        val overviewService: OverviewService,
        val locationStore: LocationStore,
        val localDeviceLocationStateService: LocalDeviceLocationStateService) : LocationRequestService {

    override fun requestLocation(userId: String, triggerType: LocationRequestService.TriggerType): Completable =
            currentGroupAndUserService.currentGroup.flatMapCompletable { group ->
                locationRequestDataManager.requestLocation(group.id, userId, UUID.randomUUID().toString(), triggerType.name)
            }
}
