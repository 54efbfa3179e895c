/*
 * Declares the BluetoothDevice operations the SDK needs, so a wrapped platform device or a test
 * device can stand behind it. connectGatt returns the SDK's GATT wrapper and takes its callback
 * type, and it may return null, as may the name and Bluetooth class.
 */
package com.talvario.sdk.bluetooth;

import android.bluetooth.BluetoothClass;
import android.content.Context;

import androidx.annotation.Nullable;

public interface CmtBluetoothDevice {
    /**
     * @see android.bluetooth.BluetoothDevice#getAddress()
     */
    String getAddress();

    /**
     * @see android.bluetooth.BluetoothDevice#getType()
     */
    int getType();

    /**
     * @see android.bluetooth.BluetoothDevice#connectGatt(Context, boolean, BluetoothGattCallback)
     */
    @Nullable
    CmtBluetoothGatt connectGatt(Context context, boolean autoConnect, CmtBluetoothGattCallback cb);

    /**
     * @see android.bluetooth.BluetoothDevice#getName()
     */
    @Nullable
    String getName();

    /**
     * @see android.bluetooth.BluetoothDevice#getBluetoothClass()
     */
    @Nullable
    BluetoothClass getBluetoothClass();
}
