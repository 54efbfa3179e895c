package com.fenlazo.ring.commons.entities

/**
 * Whether a member's mobile data is blocked, and until when (null: for good).
 */
data class BlockDataState(val blocked: Boolean, val blockedUntilMillis: Long? = null) {
    fun isPermanentBlock(): Boolean = blocked && blockedUntilMillis == null

    fun isTemporaryBlock(): Boolean = blocked && blockedUntilMillis != null
}
