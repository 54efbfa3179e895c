package com.talvario.sdk.tuple

import com.google.gson.annotations.SerializedName

/**
 * The call state, one of TelephonyManager's CALL_STATE_ values.
 */
data class TelephoneTuple(
    @SerializedName("call_state")
    val callState: Int
) : WritableTuple {
    override val name: String get() = "call_state"
}
