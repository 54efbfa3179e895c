package com.talvario.sdk

import com.talvario.sdk.internal.types.BtScanRestart

/**
 * Owns the SDK's own Bluetooth tag scanning; a restart flips it on or off.
 */
internal class BtScanBootstrapper private constructor() {
    private var tagScanning = true

    @Synchronized
    fun isTagScanning(): Boolean = tagScanning

    @Synchronized
    fun restart(trigger: BtScanRestart) {
        tagScanning = !tagScanning
        CLog.i("BtScanBootstrapper", "restart for $trigger, tag scanning=$tagScanning")
    }

    companion object {
        private val instance = BtScanBootstrapper()

        @JvmStatic
        fun get(): BtScanBootstrapper = instance
    }
}
