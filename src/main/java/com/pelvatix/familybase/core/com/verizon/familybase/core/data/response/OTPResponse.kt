/*
 * Extends BaseResponse with a nullable mdn and a numeric statusCode for an OTP reply.
 */
package com.pelvatix.familybase.core.com.verizon.familybase.core.data.response

import com.pelvatix.familybase.core.data.response.BaseResponse

data class OTPResponse(
    var mdn: String? = null,
    var statusCode: Int? = null
) : BaseResponse()
