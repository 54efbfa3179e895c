/*
 * Logs a behavior-flags fetch failure at error level, together with its throwable.
 */
package com.fenlazo.locator.presentation.dashboard

import com.fenlazo.ring.common.logging.Log

val PairingFlagsErrorLogger = { e: Throwable -> Log.e(e, "error getting behaviour flags") }
