/*
 * Relays Android companion-device appear and disappear events, with the device address, to
 * TagController. Appear events are forwarded only when the companion flag in InternalConfiguration
 * is enabled. Otherwise they are logged as a warning and dropped.
 */
package com.talvario.sdk

import android.companion.CompanionDeviceService
import android.content.Intent

internal class CmtCompanionService : CompanionDeviceService() {

    override fun onDeviceAppeared(address: String) {
        val config = InternalConfiguration.get(this)
        if (config.isCompanionFlagEnabled()) {
            CLog.i(TAG, "CmtCompanionService onDeviceAppeared: $address")
            TagController.get(this).deviceAppeared(address)
        } else {
            CLog.w(TAG, "Ignoring CmtCompanionService onDeviceAppeared: $address, as feature flag is disabled")
        }
    }

    /**
     * This event is not gated by the flag, so a device seen earlier can still be reported gone
     * after the flag is turned off.
     */
    override fun onDeviceDisappeared(address: String) {
        CLog.i(TAG, "CmtCompanionService onDeviceDisappeared: $address")
        TagController.get(this).deviceDisappeared(address)
    }

    /**
     * Only adds a debug log. The return value comes from the superclass.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        CLog.d(TAG, "CmtCompanionService onStartCommand")
        return super.onStartCommand(intent, flags, startId)
    }

    companion object {

        private const val TAG = "CmtCompanionService"

    }
}
