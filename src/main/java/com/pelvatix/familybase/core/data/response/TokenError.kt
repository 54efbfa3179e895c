package com.pelvatix.familybase.core.data.response

/**
 * Handle Error entity data
 */
data class TokenError(
        var code: Int? = null,
        var message: String? = null,
        var details: String? = null,
        var resourceIdentifer: String? = null
)
