/*
 * Token endpoint body; tokens defaults to an empty list, whereas errors defaults to null.
 */
package com.pelvatix.familybase.login.model

import com.pelvatix.familybase.core.data.response.BaseResponse

data class TokensResponse(
    var tokens: List<Token> = emptyList(),
    var errors: List<TokenError>? = null,
) : BaseResponse()
