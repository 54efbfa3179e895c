/*
 * Logs errors from the enrollment listening stream at error level, with a fixed message.
 */
package com.fenlazo.locator.presentation.dashboard

import com.fenlazo.ring.common.logging.Log

object ListeningErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Log.e(error, "Failed while listening for enrollment")
    }
}
