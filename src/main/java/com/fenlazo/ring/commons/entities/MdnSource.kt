package com.fenlazo.ring.commons.entities

/**
 * Where a new member's phone number (mdn) came from.
 */
enum class MdnSource {
    MANUAL,
    CONTACTS,
    CARRIER
}
