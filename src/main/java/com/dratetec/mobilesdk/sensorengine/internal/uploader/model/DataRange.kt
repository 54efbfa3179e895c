/*
 * Pairs collected records with the table range they were read from and the device and driver ids.
 * Equality and hashing cover all four fields.
 */
package com.dratetec.mobilesdk.sensorengine.internal.uploader.model

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData

internal class DataRange(
    val range: TableRange,
    val data: List<BaseData>,
    val deviceId: String,
    val driverId: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DataRange) return false

        if (range != other.range) return false
        // List equality compares elements in order, so it depends on each BaseData's equals; the
        // same records in another order are not equal.
        if (data != other.data) return false
        if (deviceId != other.deviceId) return false
        if (driverId != other.driverId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = range.hashCode()
        // The list hash is computed over every element, so hashing costs time proportional to the
        // record count.
        result = 31 * result + data.hashCode()
        result = 31 * result + deviceId.hashCode()
        result = 31 * result + driverId.hashCode()
        return result
    }

    override fun toString(): String {
        return "DataRange(range=$range, data=$data, deviceId=$deviceId, driverId=$driverId)"
    }
}
