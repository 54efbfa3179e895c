package com.talvario.sdk.bluetooth;

import android.bluetooth.le.ScanRecord;

/**
 * Wraps the public BLE scan record class.
 */
public class CmtScanRecordImpl implements CmtScanRecord {
    private final ScanRecord scanRecord;

    public CmtScanRecordImpl(ScanRecord scanRecord) {
        this.scanRecord = scanRecord;
    }
}
