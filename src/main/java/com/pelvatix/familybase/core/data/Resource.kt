/*
 * Wraps the result of a call as one of five outcomes, each typed by the expected response.
 */
package com.pelvatix.familybase.core.data

import com.pelvatix.familybase.core.data.response.BaseResponse

/**
 * Success and both update variants always carry response data. Error and UnKnownError leave data
 * null. Error instead holds a code, message, details, action and waitUtc, and any of these may be
 * null.
 */
sealed class Resource<RESPONSE_TYPE: BaseResponse>(val data: RESPONSE_TYPE? = null) {
    class Success<RESPONSE_TYPE: BaseResponse>(data: RESPONSE_TYPE) : Resource<RESPONSE_TYPE>(data)
    class RecommendedUpdate<RESPONSE_TYPE: BaseResponse>(data: RESPONSE_TYPE) : Resource<RESPONSE_TYPE>(data)
    class ForceUpdate<RESPONSE_TYPE: BaseResponse>(data: RESPONSE_TYPE) : Resource<RESPONSE_TYPE>(data)
    class Error<RESPONSE_TYPE: BaseResponse>(val errorCode: Int?, val errorMessage: String?, val errorDetails: String?, val action: String?, val waitUtc: Long?) : Resource<RESPONSE_TYPE>()
    class UnKnownError<RESPONSE_TYPE: BaseResponse>() : Resource<RESPONSE_TYPE>()
}
