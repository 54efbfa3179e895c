package com.talvario.sdk.internal.types

/**
 * Why Bluetooth scans are restarted.
 */
enum class BtScanRestart {
    COMPANION_DEVICE_MODE
}
