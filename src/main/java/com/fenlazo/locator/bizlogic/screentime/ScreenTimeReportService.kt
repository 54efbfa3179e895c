package com.fenlazo.locator.bizlogic.screentime

/**
 * Handed out by the app graph; none of its callers calls a member yet.
 */
interface ScreenTimeReportService
