/*
 * Logs a throwable at error level under a generic data-fetch message.
 */
package com.fenlazo.locator.presentation.dashboard

import com.fenlazo.ring.common.logging.Log

object LogDataError : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Log.e(error, "error getting data")
    }
}
