package com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple

/**
 * A tuple is written under its [name] in the recorded stream.
 */
interface Tuple {
    fun name(): String
}
