package com.talvario.sdk.util

import java.nio.ByteBuffer
import java.util.UUID

internal object TagUtils {
    /**
     * The manufacturer-data payload a tag advertising [uuid] carries: the UUID's 16 bytes, most
     * significant first.
     */
    @JvmStatic
    fun getManufactureData(uuid: String): ByteArray {
        val parsed = UUID.fromString(uuid)
        return ByteBuffer.allocate(16).putLong(parsed.mostSignificantBits).putLong(parsed.leastSignificantBits).array()
    }
}
