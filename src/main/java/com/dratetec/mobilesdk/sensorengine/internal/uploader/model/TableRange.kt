/*
 * Identifies a slice of a named table by an index range plus device and driver ids. The range
 * object stays private; only its start and end are exposed.
 */
package com.dratetec.mobilesdk.sensorengine.internal.uploader.model

import unnamed.IndexRange

internal class TableRange(
    val tableName: String,
    private val range: IndexRange,
    val deviceId: String,
    val driverId: String
) {
    val rangeStart: Long get() = range.start
    val rangeEnd: Long get() = range.end
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TableRange) return false

        if (tableName != other.tableName) return false
        // The range is compared as an IndexRange object, so this result follows that type's own
        // equals rather than a direct check of start and end.
        if (range != other.range) return false
        if (deviceId != other.deviceId) return false
        if (driverId != other.driverId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = tableName.hashCode()
        // Field order matters: the hash is ((h(name)*31 + h(range))*31 + h(device))*31 +
        // h(driver).
        result = 31 * result + range.hashCode()
        result = 31 * result + deviceId.hashCode()
        result = 31 * result + driverId.hashCode()
        return result
    }

    override fun toString(): String {
        return "TableRange(tableName=$tableName, range=$range, deviceId=$deviceId, driverId=$driverId)"
    }
}
