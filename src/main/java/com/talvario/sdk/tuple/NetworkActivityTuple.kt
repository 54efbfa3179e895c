package com.talvario.sdk.tuple

import com.google.gson.annotations.SerializedName

/**
 * Bytes the phone received and sent since the last such tuple.
 */
data class NetworkActivityTuple(
    @SerializedName("rx_bytes")
    val rxBytes: Long,
    @SerializedName("tx_bytes")
    val txBytes: Long
) : WritableTuple {
    override val name: String get() = "network_activity"
}
