/*
 * Immutable record of one connected Bluetooth device, identified by its class, MAC address and
 * name. Its equals and hashCode both use all three, so instances are consistent as members of a
 * Set.
 */
package com.dratetec.mobilesdk.sensorengine.internal.playback.model

import unnamed.ConnectedBluetoothDevice

class RecordedConnectedBluetoothDevice(
    override val bluetoothClass: Int,
    override val macAddress: String,
    override val name: String
) : ConnectedBluetoothDevice {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecordedConnectedBluetoothDevice) return false

        if (macAddress != other.macAddress) return false
        if (name != other.name) return false

        return bluetoothClass == other.bluetoothClass
    }

    override fun hashCode(): Int {
        // Folds the fields in the order MAC, name, class, multiplying by 31 at each step; the Int
        // class adds its own value last, so class 1028 adds 1028.
        var result = macAddress.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + bluetoothClass.hashCode()
        return result
    }

    override fun toString(): String {
        return "RecordedConnectedBluetoothDevice(macAddress=$macAddress, name=$name, bluetoothClass=$bluetoothClass)"
    }
}
