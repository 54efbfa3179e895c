package com.talvario.sdk.tuple

import com.google.gson.annotations.SerializedName

/**
 * Whether raw sensor recording is on.
 */
data class RawModeTuple(
    @SerializedName("enabled")
    val enabled: Boolean
) : WritableTuple {
    override val name: String get() = "raw_mode"
}
