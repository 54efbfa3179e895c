/*
 * Serves the report by passing the user id straight to ScreenTimeReportDataManager and returning
 * its Single unchanged. Loading, errors and any caching therefore all come from that data manager.
 */
package com.fenlazo.locator.bizlogic.screentime.impl

import com.fenlazo.locator.bizlogic.screentime.ScreenTimeReportService
import com.fenlazo.locator.data.manager.ScreenTimeReportDataManager
import com.fenlazo.ring.gateway.model.ScreenTimeReport
import io.reactivex.Single
import javax.inject.Inject

/**
 * Implements ScreenTimeReportService over the report's data manager.
 */
class ScreenTimeReportServiceImpl @Inject constructor(val screenTimeReportDataManager: ScreenTimeReportDataManager) : ScreenTimeReportService {

    override fun getReport(userId: String): Single<ScreenTimeReport> = screenTimeReportDataManager.getReport(userId)
}
