package com.fenlazo.locator.bizlogic.screentime.impl

import com.fenlazo.locator.bizlogic.screentime.ScreenTimeReportService
import com.fenlazo.locator.data.manager.ScreenTimeReportDataManager
import javax.inject.Inject

/**
 * Implements ScreenTimeReportService over what Dagger hands it; no caller calls a member yet.
 */
class ScreenTimeReportServiceImpl @Inject constructor(val screenTimeReportDataManager: ScreenTimeReportDataManager) : ScreenTimeReportService
