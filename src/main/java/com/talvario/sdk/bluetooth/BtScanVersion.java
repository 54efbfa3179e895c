package com.talvario.sdk.bluetooth;

/**
 * Which scan found a device: the legacy BT4 LE scan or the BT5 extended scan.
 */
public enum BtScanVersion {
    BT4, BT5
}
