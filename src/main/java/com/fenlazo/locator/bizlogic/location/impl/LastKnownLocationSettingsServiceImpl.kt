package com.fenlazo.locator.bizlogic.location.impl

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.location.LastKnownLocationSettingsService
import com.fenlazo.locator.data.manager.OverviewDataManager
import javax.inject.Inject

/**
 * Implements LastKnownLocationSettingsService over what Dagger hands it; no caller calls a member yet.
 */
class LastKnownLocationSettingsServiceImpl @Inject constructor(
        val overviewDataManager: OverviewDataManager,
        val currentGroupAndUserService: CurrentGroupAndUserService) : LastKnownLocationSettingsService
