package com.pelvatix.familybase.core.data.response

/**
 * Response holding the tokens and token errors.
 */
data class TokensResponse(
        var tokens: List<Token>? = emptyList(),
        var errors: List<TokenError>? = null,
        var mdn: String? = null,
        var statusCode: Int? = null
) : BaseResponse()
