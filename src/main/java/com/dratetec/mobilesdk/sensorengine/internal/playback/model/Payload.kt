package com.dratetec.mobilesdk.sensorengine.internal.playback.model

enum class PayloadType {
    BLUETOOTH
}

/**
 * One recorded payload of the playback stream, stamped with its time.
 */
abstract class Payload(val type: PayloadType, val timestamp: Long) {
    /** The part of this payload that lies between [startTime] and [endTime]. */
    abstract fun clip(startTime: Long, endTime: Long): Payload
}
