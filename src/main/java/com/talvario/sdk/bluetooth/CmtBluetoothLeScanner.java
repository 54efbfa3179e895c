package com.talvario.sdk.bluetooth;

/**
 * Wraps the platform BluetoothLeScanner.
 */
public interface CmtBluetoothLeScanner {
}
