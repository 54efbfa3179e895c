package com.fenlazo.ring.commons.entities

/**
 * Something the account must still do before a feature works (the gateway's name for it).
 */
data class UnmetRequirement(val name: String)
