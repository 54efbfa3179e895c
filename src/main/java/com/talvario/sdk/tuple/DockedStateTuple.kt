package com.talvario.sdk.tuple

import com.google.gson.annotations.SerializedName

/**
 * Whether the phone sits in a car dock.
 */
data class DockedStateTuple(
    @SerializedName("docked")
    val docked: Boolean
) : WritableTuple {
    override val name: String get() = "docked_state"
}
