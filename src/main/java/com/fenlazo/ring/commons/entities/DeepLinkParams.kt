package com.fenlazo.ring.commons.entities

/**
 * What a deep link that opened the app asked for.
 */
data class DeepLinkParams(
        val userId: String?,
        val category: String?,
        val navigation: String?,
        val linkSource: String?
)
