/*
 * Wraps one telephony call-state change and its timestamp as a Gson-serialized tuple tagged
 * "call_state", with the fields written under the keys "ts" and "call_state".
 */
package com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple

import com.google.gson.annotations.SerializedName
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import unnamed.TupleMarker

/**
 * Contains data about the current call state.
 */
data class TelephoneTuple(
    @SerializedName("ts")
    private val timestamp: Long,
    /**
     * The current call state
     */
    @SerializedName("call_state")
    private val callState: TelephoneEvent
) : BaseData(), Tuple, TupleMarker {
    enum class TelephoneEvent {
        CALL_STATE_RINGING,

        CALL_STATE_OFFHOOK,

        CALL_STATE_IDLE,

        CALL_STATE_UNAVAILABLE
    }

    override fun name(): String {
        return "call_state"
    }

    override fun toString(): String {
        return "TelephoneTuple(timestamp=$timestamp, callState=$callState)"
    }
}
