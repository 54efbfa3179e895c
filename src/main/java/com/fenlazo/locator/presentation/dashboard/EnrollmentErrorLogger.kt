/*
 * Logs any throwable from an enrollment state check at error level, with a fixed message.
 */
package com.fenlazo.locator.presentation.dashboard

import com.fenlazo.ring.common.logging.Log

object EnrollmentErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Log.e(error, "Error while checking enrollment state.")
    }
}
