/*
 * Records one screen or shutdown event with its timestamp as a Gson-serialized tuple tagged "ui",
 * written under the keys "ts" and "event".
 */
package com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple

import com.google.gson.annotations.SerializedName
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import unnamed.TupleMarker

data class UiTuple constructor(
    @SerializedName("ts")
    private val timestamp: Long,
    @SerializedName("event")
    private val uiEvent: UiEvent
) : BaseData(), Tuple, TupleMarker {
    override fun name(): String {
        return "ui"
    }

    override fun toString(): String {
        return "UiTuple(timestamp=$timestamp, uiEvent=$uiEvent)"
    }

    /**
     * Each screen value pairs on or off with the lock state, which gives four combinations, plus
     * SHUTDOWN.
     */
    enum class UiEvent {
        SCREEN_ON_LOCKED,
        SCREEN_ON_UNLOCKED,
        SCREEN_OFF_LOCKED,
        SCREEN_OFF_UNLOCKED,
        SHUTDOWN
    }
}
