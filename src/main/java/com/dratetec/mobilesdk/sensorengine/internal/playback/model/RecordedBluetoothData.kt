/*
 * Holds the set of Bluetooth devices seen in a recording as a BLUETOOTH payload, with equality and
 * hashing based only on that set.
 */
package com.dratetec.mobilesdk.sensorengine.internal.playback.model

class RecordedBluetoothData(
    val devices: Set<RecordedConnectedBluetoothDevice>
) : Payload(PayloadType.BLUETOOTH, 0) {

    /**
     * Returns this same instance for any time range, so clipping never drops devices.
     */
    override fun clip(startTime: Long, endTime: Long): Payload {
        return this
    }

    override fun toString(): String {
        return "RecordedBluetoothData(devices=$devices)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecordedBluetoothData) return false

        if (devices != other.devices) return false

        return true
    }

    override fun hashCode(): Int {
        return devices.hashCode()
    }
}
