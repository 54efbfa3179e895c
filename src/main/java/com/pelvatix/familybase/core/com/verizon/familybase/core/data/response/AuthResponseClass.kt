/*
 * Holds authentication tokens as nullable Strings defaulting to null, so absent fields stay null.
 */
package com.pelvatix.familybase.core.com.verizon.familybase.core.data.response

data class AuthResponseClass(
    var access_token:String? = null,
    var id_token:String? = null,
    var refresh_token:String? = null,
    var expires_in:String? = null,
    var token_type:String? = null,


)
