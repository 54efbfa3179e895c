package com.fenlazo.ring.commons.entities

/**
 * A rule for one web domain (for example block it).
 */
data class DomainPolicy(val domain: String, val action: String) {
    companion object {
        const val BLOCK_DOMAIN = "BLOCK"
        const val ALLOW_DOMAIN = "ALLOW"
    }
}
