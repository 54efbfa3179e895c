/*
 * Writes a debug log line for the completion callback of the parent location sharing and
 * permission check.
 */
package com.fenlazo.locator.presentation.dashboard

import com.fenlazo.ring.common.logging.Log

object LogSharingComplete : () -> Unit {
    override fun invoke() {
        Log.d("checkParentLocationSharingAndPermissionState.onComplete")
    }
}
