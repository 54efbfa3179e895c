package com.fenlazo.ring.commons.entities

/**
 * The contact details of a group's admin (parent).
 */
data class AdminInfo(
        val id: String,
        val name: String? = null,
        val email: String? = null,
        val mdn: String? = null
)
