package com.talvario.sdk.bluetooth;

/**
 * GATT events for a {@link CmtBluetoothGatt}.
 */
public abstract class CmtBluetoothGattCallback {
    /**
     * @see android.bluetooth.BluetoothGattCallback#onConnectionStateChange
     */
    public void onConnectionStateChange(CmtBluetoothGatt gatt, int status, int newState) {
    }
}
