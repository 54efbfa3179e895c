/*
 * Stands in for the Bluetooth manager in tests: it reports no connections and passes its
 * configuration to the mock adapter.
 */
package com.talvario.sdk.bluetooth;

import android.bluetooth.BluetoothProfile;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Stub manager that hands out a {@link CmtBluetoothAdapterTestMock} built from the mock configuration.
 */
public class CmtBluetoothManagerTestMock implements CmtBluetoothManager {
    private final CmtMockBluetoothTestConfiguration config;

    public CmtBluetoothManagerTestMock(CmtMockBluetoothTestConfiguration config) {
        this.config = config;
    }

    @Override
    public int getConnectionState(CmtBluetoothDevice device, int profile) {
        return BluetoothProfile.STATE_DISCONNECTED;
    }

    @Override
    public List<CmtBluetoothDevice> getConnectedDevices(int profile) {
        // Always an empty list, new on each call.
        return new ArrayList<>();
    }

    @Nullable
    @Override
    public CmtBluetoothAdapter getAdapter() {
        // Builds a new adapter on every call, so two calls never return the same instance, though
        // both share one configuration.
        return new CmtBluetoothAdapterTestMock(config);
    }
}
