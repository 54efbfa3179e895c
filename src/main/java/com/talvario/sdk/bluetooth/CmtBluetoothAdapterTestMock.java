/*
 * Answers every adapter call with a fixed value: disabled, disconnected, no bonded devices, no
 * scanner or remote device. Only startLeScan uses the shared configuration, so the legacy callback
 * scan is the one path that produces data in tests.
 */
package com.talvario.sdk.bluetooth;

import android.bluetooth.BluetoothProfile;
import android.content.Context;

import androidx.annotation.Nullable;

import java.util.HashSet;
import java.util.Set;

/**
 * Stub adapter that reports the configured mock device on every LE scan.
 */
public class CmtBluetoothAdapterTestMock implements CmtBluetoothAdapter {
    /**
     * Supplies the device, RSSI and scan record that startLeScan reports.
     */
    private final CmtMockBluetoothTestConfiguration config;

    public CmtBluetoothAdapterTestMock(CmtMockBluetoothTestConfiguration config) {
        this.config = config;
    }

    @Override
    public int getState() {
        return 0;
    }

    @Override
    public boolean enable() {
        // Never turns the adapter on, so isEnabled stays false after a call.
        return false;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public int getProfileConnectionState(int profile) {
        return BluetoothProfile.STATE_DISCONNECTED;
    }

    @Override
    public boolean getProfileProxy(Context context, BluetoothProfile.ServiceListener listener, int profile) {
        return false;
    }

    @Override
    public void closeProfileProxy(int profile, BluetoothProfile proxy) {

    }

    @Override
    public boolean disable() {
        return false;
    }

    @Nullable
    @Override
    public CmtBluetoothLeScanner getBluetoothLeScanner() {
        // No scanner here, so code that needs scan results must use startLeScan.
        return null;
    }

    @Override
    public Set<CmtBluetoothDevice> getBondedDevices() {
        // A new empty set on each call, so callers may change it without effect on later calls.
        HashSet<CmtBluetoothDevice> retVal = new HashSet<>();
        return retVal;
    }

    @Nullable
    @Override
    public CmtBluetoothDevice getRemoteDevice(String address) {
        return null;
    }

    @Override
    public boolean startLeScan(LeScanCallback callback) {
        // The callback runs once, before this returns true; a null callback throws
        // NullPointerException, and stopLeScan does nothing because no scan keeps running.
        callback.onLeScan(config.getMockDevice(), config.getMockRssi(), config.getMockScannedRecord());
        return true;
    }

    @Override
    public void stopLeScan(LeScanCallback callback) {

    }
}
