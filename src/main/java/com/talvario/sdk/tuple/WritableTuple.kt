package com.talvario.sdk.tuple

/**
 * A tuple that TupleWriter hands to the filter engine under its [name]: as a single value, or as
 * an entry of the list of that name when [isSingle] is false. Null fields are written only when
 * [isSerializingNulls] says so.
 */
interface WritableTuple {
    val name: String
    val isSingle: Boolean get() = true
    val isSerializingNulls: Boolean get() = false
}
