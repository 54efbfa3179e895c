package com.talvario.sdk

import com.talvario.sdk.internal.types.BtScanRestart

// API call to enable/disable bluetooth scans
public interface BtScanEnabler {

    /**
     * Defining when scans should be disabled.
     * @param trigger [BtScanRestart]
     */
    public fun disableScans(trigger: BtScanRestart)

    /**
     * Defining when scans should be enabled.
     * @param trigger [BtScanRestart]
     */
    public fun enableScans(trigger: BtScanRestart)

    public companion object {
        // Lets Java callers write BtScanEnabler.get().
        @JvmStatic
        public fun get(): BtScanEnabler {
            // Every call returns a new instance; it keeps no state apart from the bootstrapper.
            return BtScanEnablerImpl(BtScanBootstrapper.get())
        }
    }
}
