package com.talvario.sdk.tuple

import com.google.gson.annotations.SerializedName

/**
 * The WiFi state at a moment the SDK names in [reason] (e.g. "start", "stop").
 */
data class WiFiInfoTuple(
    @SerializedName("reason")
    val reason: String,
    @SerializedName("connected")
    val connected: Boolean,
    @SerializedName("enabled")
    val enabled: Boolean
) : WritableTuple {
    override val name: String get() = "wifi_info"
}
