package com.talvario.sdk.bluetooth;

/**
 * Wraps the platform ScanRecord of a BLE advertisement.
 */
public interface CmtScanRecord {
}
