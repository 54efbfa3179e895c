/*
 * Scan result view in SDK types, tagged with the scan API version used.
 */
package com.talvario.sdk.bluetooth;

import androidx.annotation.Nullable;

public interface CmtScanResult {
    @Nullable
    CmtScanRecord getScanRecord();

    int getRssi();

    @Nullable
    CmtBluetoothDevice getDevice();

    BtScanVersion getBtScanVersion();
}
