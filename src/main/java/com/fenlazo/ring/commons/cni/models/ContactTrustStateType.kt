package com.fenlazo.ring.commons.cni.models

/** How a contact is watched: a regular contact or one on the watch list. */
enum class ContactTrustStateType {
    REGULAR, WATCHLIST;

    /** The trust state of this type. */
    val trustState: ContactTrustState
        get() = ContactTrustState(this)
}
