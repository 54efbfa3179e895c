package com.fenlazo.ring.commons.base.dashboard

/** A dashboard card that can be pointed at another family member. */
interface SwappableUserId {
    fun setNewUserId(userId: String)
}
