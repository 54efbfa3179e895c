package com.fenlazo.locator.bizlogic.location.impl

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.PickMeUpService
import com.fenlazo.locator.bizlogic.location.LocationPublisherUtil
import com.fenlazo.locator.bizlogic.location.PickMeUpLocationPublisherService
import com.fenlazo.locator.bizlogic.me.MeService
import javax.inject.Inject

/**
 * Implements PickMeUpLocationPublisherService over what Dagger hands it; no caller calls a member yet.
 */
class PickMeUpLocationPublisherServiceImpl @Inject constructor(
        val pickMeUpService: PickMeUpService,
        val currentGroupAndUserService: CurrentGroupAndUserService,
        val meService: MeService,
        val recentlySentLocationCache: RecentlySentLocationCache,
        val locationPublisherUtil: LocationPublisherUtil) : PickMeUpLocationPublisherService
