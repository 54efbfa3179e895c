/*
 * Declares the BluetoothAdapter operations the SDK uses, but with the SDK's own device and scanner
 * types in place of the platform classes. Code written against it can run on the real radio or on
 * CmtBluetoothAdapterTestMock, which answers calls with fixed values and a configured device.
 * Results keep the platform's meaning and constants, such as profile connection states.
 * getBluetoothLeScanner and getRemoteDevice may return null, so callers must check them before
 * use.
 */
package com.talvario.sdk.bluetooth;

import android.bluetooth.BluetoothProfile;
import android.content.Context;

import androidx.annotation.Nullable;

import java.util.Set;

/**
 * Implementations return SDK wrapper types so callers never touch platform Bluetooth objects
 * directly.
 */
public interface CmtBluetoothAdapter {
    /**
     * @see android.bluetooth.BluetoothAdapter#getState()
     */
    int getState();

    /**
     * @see android.bluetooth.BluetoothAdapter#enable()
     */
    boolean enable();

    /**
     * @see android.bluetooth.BluetoothAdapter#isEnabled()
     */
    boolean isEnabled();

    /**
     * @see android.bluetooth.BluetoothAdapter#getProfileConnectionState(int)
     */
    int getProfileConnectionState(int profile);

    /**
     * @see android.bluetooth.BluetoothAdapter#getProfileProxy(Context, BluetoothProfile.ServiceListener, int)
     */
    boolean getProfileProxy(Context context, BluetoothProfile.ServiceListener listener, int profile);

    /**
     * @see android.bluetooth.BluetoothAdapter#closeProfileProxy(int, BluetoothProfile)
     */
    void closeProfileProxy(int profile, BluetoothProfile proxy);

    /**
     * @see android.bluetooth.BluetoothAdapter#disable()
     */
    boolean disable();

    /**
     * @see android.bluetooth.BluetoothAdapter#getBluetoothLeScanner()
     */
    @Nullable
    CmtBluetoothLeScanner getBluetoothLeScanner();

    /**
     * @see android.bluetooth.BluetoothAdapter#getBondedDevices()
     */
    Set<CmtBluetoothDevice> getBondedDevices();

    /**
     * @see android.bluetooth.BluetoothAdapter#getRemoteDevice(String)
     */
    @Nullable
    CmtBluetoothDevice getRemoteDevice(String address);

    /**
     * @see android.bluetooth.BluetoothAdapter.LeScanCallback
     */
    interface LeScanCallback {
        /**
         * Gets the found device, its signal strength and the raw advertisement bytes. The test
         * mock calls it once, on the caller's thread, before startLeScan returns.
         */
        void onLeScan(CmtBluetoothDevice device, int rssi,
                      byte[] scanRecord);
    }
    /**
     * @see android.bluetooth.BluetoothAdapter#startLeScan(android.bluetooth.BluetoothAdapter.LeScanCallback)
     */
    boolean startLeScan(LeScanCallback callback);

    /**
     * @see android.bluetooth.BluetoothAdapter#stopLeScan(android.bluetooth.BluetoothAdapter.LeScanCallback)
     */
    void stopLeScan(LeScanCallback callback);
}
