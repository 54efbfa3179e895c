/*
 * Declares the BluetoothManager calls the SDK uses, in terms of SDK device and adapter types, so a
 * real or mock manager can be passed in.
 */
package com.talvario.sdk.bluetooth;

import androidx.annotation.Nullable;

import java.util.List;

public interface CmtBluetoothManager {
    /**
     * @see android.bluetooth.BluetoothManager#getConnectionState(BluetoothDevice, int)
     */
    int getConnectionState(CmtBluetoothDevice device, int profile);

    /**
     * @see android.bluetooth.BluetoothManager#getConnectedDevices(int)
     */
    List<CmtBluetoothDevice> getConnectedDevices(int profile);

    /**
     * @see android.bluetooth.BluetoothManager#getAdapter()
     */
    @Nullable
    CmtBluetoothAdapter getAdapter();
}
