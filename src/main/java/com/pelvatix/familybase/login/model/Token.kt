/*
 * Holds one returned token set; every field is nullable, mutable and defaults to null.
 */
package com.pelvatix.familybase.login.model

data class Token(
    var id_token: String? = null,
    var access_token: String? = null,
    var refresh_token: String? = null,
    var expires_in: Int? = null,
    var token_type: String? = null,
    var frisco_token_type: String? = null,
)
