/*
 * Logs a fixed error message and discards the throwable it receives.
 */
package com.fenlazo.locator.presentation.dashboard

import com.fenlazo.ring.common.logging.Log

val DashboardDialogErrorLogger = { _: Throwable ->
    Log.e("Could not get shouldShowDashboardFeatureDialog info")
}
