/*
 * Delegates address, type, name and class to a platform BluetoothDevice. It turns the GATT
 * connection into a CmtBluetoothGatt, so callers see only the wrapper types. connectGatt shares
 * one wrapper between its return value and the connection callback.
 */
package com.talvario.sdk.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.content.Context;

import java.util.concurrent.atomic.AtomicReference;

import androidx.annotation.Nullable;

/**
 * Wraps the platform BluetoothDevice.
 */
@SuppressLint("MissingPermission")
public class CmtBluetoothDeviceImpl implements CmtBluetoothDevice {
    private final BluetoothDevice device;

    public CmtBluetoothDeviceImpl(BluetoothDevice device) {
        this.device = device;
    }

    @Override
    public String getAddress() {
        return device.getAddress();
    }

    @Override
    public int getType() {
        return device.getType();
    }

    @Nullable
    @Override
    public CmtBluetoothGatt connectGatt(Context context, boolean autoConnect, CmtBluetoothGattCallback cb) {
        // Either the callback or the return path may run first; compareAndSet lets whichever comes
        // first create the wrapper, and the other reuses it.
        final AtomicReference<CmtBluetoothGatt> wrapper = new AtomicReference<>();
        BluetoothGatt gatt = device.connectGatt(context, autoConnect, new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                wrapper.compareAndSet(null, wrap(g));
                cb.onConnectionStateChange(wrapper.get(), status, newState);
            }
        });
        // A null platform connection yields null, and no wrapper is made on this path.
        if (gatt == null) {
            return null;
        }
        wrapper.compareAndSet(null, wrap(gatt));
        return wrapper.get();
    }

    /**
     * Exposes only disconnect and close, each forwarding straight to the platform connection.
     */
    private static CmtBluetoothGatt wrap(final BluetoothGatt gatt) {
        return new CmtBluetoothGatt() {
            @Override
            public void disconnect() {
                gatt.disconnect();
            }

            @Override
            public void close() {
                gatt.close();
            }
        };
    }

    @Nullable
    @Override
    public String getName() {
        return device.getName();
    }

    @Nullable
    @Override
    public BluetoothClass getBluetoothClass() {
        return device.getBluetoothClass();
    }
}
