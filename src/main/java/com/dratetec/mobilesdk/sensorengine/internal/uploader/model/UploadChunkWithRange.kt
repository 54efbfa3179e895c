/*
 * Links an upload chunk of BaseData records to the table range it covers and a device id, with
 * field-by-field equality, hashing and text form.
 */
package com.dratetec.mobilesdk.sensorengine.internal.uploader.model

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData

internal class UploadChunkWithRange(
    val uploadChunk: UploadChunk<BaseData>,
    val range: TableRange,
    val deviceId: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UploadChunkWithRange) return false

        // The chunk is compared with UploadChunk's own equals, so the outcome depends on how that
        // type defines equality.
        if (uploadChunk != other.uploadChunk) return false
        if (range != other.range) return false
        // The range carries its own device id, and this separate one is compared as well.
        if (deviceId != other.deviceId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = uploadChunk.hashCode()
        result = 31 * result + range.hashCode()
        result = 31 * result + deviceId.hashCode()
        return result
    }

    override fun toString(): String {
        return "UploadChunkWithRange(uploadChunk=$uploadChunk, range=$range, deviceId=$deviceId)"
    }
}
