/*
 * Declares fetching one user's screen-time report as a Single of the gateway's ScreenTimeReport
 * model.
 */
package com.fenlazo.locator.bizlogic.screentime

import com.fenlazo.ring.gateway.model.ScreenTimeReport
import io.reactivex.Single

/**
 * A family member's screen-time report.
 */
interface ScreenTimeReportService {
    fun getReport(userId: String): Single<ScreenTimeReport>
}
