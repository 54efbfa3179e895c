package com.fenlazo.locator.bizlogic.location.impl

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.location.LastKnownLocationSettingsService
import com.fenlazo.locator.bizlogic.location.LocationStateSubscriberService
import com.fenlazo.locator.data.network.pubsub.EventSubscriber
import javax.inject.Inject

/**
 * Implements LocationStateSubscriberService over what Dagger hands it; no caller calls a member yet.
 */
class LocationStateSubscriberServiceImpl @Inject constructor(
        val eventSubscriber: EventSubscriber,
        val lastKnownLocationSettingsService: LastKnownLocationSettingsService,
        val currentGroupAndUserService: CurrentGroupAndUserService) : LocationStateSubscriberService
