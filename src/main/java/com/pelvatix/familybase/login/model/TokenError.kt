/*
 * Describes one token-endpoint error; all four fields default to null.
 */
package com.pelvatix.familybase.login.model

data class TokenError(
    var code: Int? = null,
    var message: String? = null,
    var details: String? = null,
    var resourceIdentifer: String? = null
)
