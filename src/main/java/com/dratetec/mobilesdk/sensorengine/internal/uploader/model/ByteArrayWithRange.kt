/*
 * Holds a serialized byte payload with the table range and device id it came from. Equality,
 * hashing and text form are written by hand.
 */
package com.dratetec.mobilesdk.sensorengine.internal.uploader.model

internal class ByteArrayWithRange(
    val byteArray: ByteArray,
    val range: TableRange,
    val deviceId: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ByteArrayWithRange) return false

        // The array is compared by reference, not by content
        if (byteArray != other.byteArray) return false
        if (range != other.range) return false
        if (deviceId != other.deviceId) return false

        return true
    }

    override fun hashCode(): Int {
        // The array is hashed by content, then range and device id are folded in with the
        // multiply-by-31 step.
        var result = byteArray.contentHashCode()
        result = 31 * result + range.hashCode()
        result = 31 * result + deviceId.hashCode()
        return result
    }

    override fun toString(): String {
        // contentToString prints every byte value, so a large payload yields a long string.
        return "ByteArrayWithRange(byteArray=${byteArray.contentToString()}, range=$range, deviceId=$deviceId)"
    }
}
