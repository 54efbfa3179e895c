/*
 * Adapts a platform ScanResult to the SDK scan result interface and keeps the scan version it came
 * from. Device and record are wrapped anew on each getter call, and null is passed through in
 * place of wrapping a missing value.
 */
package com.talvario.sdk.bluetooth;

import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;

import androidx.annotation.Nullable;

/**
 * Wraps the public BLE scan result class
 */
public class CmtScanResultImpl implements CmtScanResult {
    private final ScanResult scanResult;
    private final BtScanVersion btScanVersion;

    public CmtScanResultImpl(ScanResult sr, BtScanVersion btScanVersion) {
        this.btScanVersion = btScanVersion;
        scanResult = sr;
    }

    @Override
    public BtScanVersion getBtScanVersion() {
        return btScanVersion;
    }

    @Nullable
    @Override
    public CmtBluetoothDevice getDevice() {
        // getDevice is read twice, once for the null check and once to wrap.
        if (scanResult.getDevice() == null) {
            return null;
        } else {
            // Each call makes a new wrapper, so results of separate calls are not the same object.
            return new CmtBluetoothDeviceImpl(scanResult.getDevice());
        }
    }

    @Override
    public int getRssi() {
        return scanResult.getRssi();
    }

    @Nullable
    @Override
    public CmtScanRecord getScanRecord() {
        ScanRecord sr = scanResult.getScanRecord();
        if (sr == null) {
            return null;
        }
        return new CmtScanRecordImpl(sr);
    }
}
