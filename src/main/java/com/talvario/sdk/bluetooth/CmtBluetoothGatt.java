package com.talvario.sdk.bluetooth;

/**
 * Wraps the platform BluetoothGatt connection.
 */
public interface CmtBluetoothGatt {
    /**
     * @see android.bluetooth.BluetoothGatt#disconnect()
     */
    void disconnect();

    /**
     * @see android.bluetooth.BluetoothGatt#close()
     */
    void close();
}
