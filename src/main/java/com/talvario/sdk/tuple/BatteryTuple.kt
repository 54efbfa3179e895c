package com.talvario.sdk.tuple

import com.google.gson.annotations.SerializedName

/**
 * Battery level in percent and whether the phone is charging. It carries no time, so two readings
 * of the same state are equal and TupleWriter writes only the first.
 */
data class BatteryTuple(
    @SerializedName("level")
    val level: Int,
    @SerializedName("charging")
    val charging: Boolean
) : WritableTuple {
    override val name: String get() = "battery"
}
