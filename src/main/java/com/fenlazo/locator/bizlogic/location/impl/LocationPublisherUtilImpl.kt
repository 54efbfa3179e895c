package com.fenlazo.locator.bizlogic.location.impl

import com.fenlazo.locator.bizlogic.location.LocationPublisherUtil
import com.fenlazo.ring.common.locator.bizlogic.OverviewService
import javax.inject.Inject

/**
 * Implements LocationPublisherUtil over what Dagger hands it; no caller calls a member yet.
 */
class LocationPublisherUtilImpl @Inject constructor(val overviewService: OverviewService) : LocationPublisherUtil
