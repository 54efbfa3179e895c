package com.fenlazo.locator.bizlogic.location.impl

import com.fenlazo.locator.bizlogic.location.LocateAbilityService
import com.fenlazo.locator.data.manager.AdminInfoDataManager
import com.fenlazo.locator.data.manager.OverviewDataManager
import javax.inject.Inject

/**
 * Implements LocateAbilityService over what Dagger hands it; no caller calls a member yet.
 */
class LocateAbilityServiceImpl @Inject constructor(
        val adminInfoDataManager: AdminInfoDataManager,
        val overviewDataManager: OverviewDataManager) : LocateAbilityService
