/*
 * Keys a table by name together with a session's device and driver ids. Equal triples compare and
 * hash alike, so they can serve as map keys or set members.
 */
package com.dratetec.mobilesdk.sensorengine.internal.uploader.model

internal class TableWithSessionInfo(
    val tableName: String,
    val deviceId: String,
    val driverId: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TableWithSessionInfo) return false

        if (tableName != other.tableName) return false
        if (deviceId != other.deviceId) return false
        if (driverId != other.driverId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = tableName.hashCode()
        // The result is (h(name)*31 + h(deviceId))*31 + h(driverId), so swapping device and driver
        // ids usually changes the hash.
        result = 31 * result + deviceId.hashCode()
        result = 31 * result + driverId.hashCode()
        return result
    }

    override fun toString(): String {
        return "TableWithSessionInfo(tableName=$tableName, deviceId=$deviceId, driverId=$driverId)"
    }
}
