/*
 * Turns Bluetooth tag scans on or off through BtScanBootstrapper, acting only when the request
 * would change the current scanning state. Both directions call the same restart(trigger). The
 * isTagScanning() check made first decides whether that restart happens. Requests that would
 * change nothing are logged and dropped.
 */
package com.talvario.sdk

import com.talvario.sdk.internal.types.BtScanRestart

internal class BtScanEnablerImpl(private val btScanBootstrapper: BtScanBootstrapper) : BtScanEnabler {

    override fun disableScans(trigger: BtScanRestart) {
        if (btScanBootstrapper.isTagScanning()) {
            CLog.i(TAG, "Disable Bluetooth Scans")
            btScanBootstrapper.restart(trigger)
        } else {
            CLog.i(TAG, "Ignoring disable bluetooth scan call, scans are not running")
        }
    }


    override fun enableScans(trigger: BtScanRestart) {
        if (!btScanBootstrapper.isTagScanning()) {
            CLog.i(TAG, "Enable Bluetooth Scans")
            btScanBootstrapper.restart(trigger)
        } else {
            CLog.i(TAG, "Ignoring enable bluetooth scan call, scans are already running")
        }
    }

    private companion object {
        private const val TAG = "BtScanEnabler"
    }

}
