package com.fenlazo.locator.bizlogic.location.impl

import com.fenlazo.locator.bizlogic.location.NetworkLocateService
import com.fenlazo.locator.data.manager.CurrentUserDataManager
import com.fenlazo.locator.data.manager.NetworkLocateDataManager
import com.fenlazo.locator.data.manager.OverviewDataManager
import javax.inject.Inject

/**
 * Implements NetworkLocateService over what Dagger hands it; no caller calls a member yet.
 */
class NetworkLocateServiceImpl @Inject constructor(
        val networkLocateDataManager: NetworkLocateDataManager,
        val currentUserDataManager: CurrentUserDataManager,
        val overviewDataManager: OverviewDataManager) : NetworkLocateService
