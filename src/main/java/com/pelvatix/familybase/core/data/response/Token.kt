package com.pelvatix.familybase.core.data.response

/**
 * Token payload response details
 */
data class Token(
        var id_token: String? = null,
        var access_token: String? = null,
        var refresh_token: String? = null,
        var expires_in: Int? = null,
        var expires_at: Int? = null,
        var token_type: String? = null,
        var frisco_token_type: String? = null
)
