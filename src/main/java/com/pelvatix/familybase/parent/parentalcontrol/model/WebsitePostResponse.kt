/*
 * Extends BaseResponse with a nullable status code and a Base64 flag that defaults to false.
 */
package com.pelvatix.familybase.parent.parentalcontrol.model

import com.pelvatix.familybase.core.data.response.BaseResponse

data class WebsitePostResponse(
    val statusCode: Int?,
    val isBase64Encoded: Boolean = false
) : BaseResponse()
