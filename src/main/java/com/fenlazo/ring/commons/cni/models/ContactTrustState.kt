package com.fenlazo.ring.commons.cni.models

/**
 * How a parent watches a contact: as a regular contact or on the watch list.
 */
data class ContactTrustState(val type: ContactTrustStateType) {
    val isWatchlist: Boolean
        get() = type == ContactTrustStateType.WATCHLIST
}
