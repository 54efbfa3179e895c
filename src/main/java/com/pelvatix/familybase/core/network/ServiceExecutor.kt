/*
 * Turns the result of a suspending Retrofit call into a Resource. execute runs the block. A
 * non-null body gets the raw response headers copied into its responseHeader map and is returned
 * as Success. A null body goes to parseResponseErrorBody, which builds an Error from the first
 * entry of a JSON error list, or from the HTTP status when that list is missing. Cancellation is
 * rethrown, a host-resolution failure becomes a connectivity Error, and any other exception
 * becomes UnKnownError.
 */
package com.pelvatix.familybase.core.network

import android.util.Log
import com.google.gson.Gson
import com.pelvatix.familybase.core.data.Resource
import com.pelvatix.familybase.core.data.response.BaseResponse
import org.json.JSONException
import retrofit2.Response
import kotlin.coroutines.cancellation.CancellationException

/**
 * Description : Parsing Success Response, Error Response
 * */

object ServiceExecutor {

    /**
     * Copies every header name and its value into the body's responseHeader map, and creates a
     * fresh map when the existing one is null or empty. For a name repeated in the headers, the
     * headers[key] lookup gives one value, so only that value is stored.
     */
    private fun <T : BaseResponse> parseHeaders(result: Response<T>, responseData: T) {
        val headers = result.raw().headers()
        if (responseData.responseHeader.isNullOrEmpty()) {
            responseData.responseHeader = hashMapOf()
        }

        for (key in headers.names()) {
            responseData.responseHeader?.put(key, headers[key]!!)
        }
    }

    private fun <T : BaseResponse> parseResponseData(responseData: T): Resource<T> {
        return (Resource.Success(responseData))
    }

    private fun <T : BaseResponse> parseResponseErrorBody(result: Response<T>): Resource<T> {
        val isResponseLenZero: Boolean
        try {
            // A null error body makes contentLength() null, which prints as "null", and an unknown
            // length is -1. So only a reported length of exactly 0 takes the status-only branch.
            isResponseLenZero =
                (result.errorBody()?.contentLength().toString() == "0")
        } catch (e: JSONException) {
            return (Resource.UnKnownError())
        }
        val rawResponse = result.raw()

        try {
            if (!isResponseLenZero) {
                // Gson creates ErrorBody without calling its constructor, because the class has no
                // no-arg constructor. A field missing from the JSON therefore stays null even
                // though its type is non-null, which is why the errors list is checked with
                // isNullOrEmpty.
                val errorData = Gson().fromJson(
                    result.errorBody()?.string(),
                    ErrorBody::class.java
                )
                // A missing or empty errors list falls back to the HTTP status code and message.
                val errorResource: Resource<T> = if (errorData == null || errorData.errors.isNullOrEmpty()) {
                    Resource.Error(rawResponse.code(), rawResponse.message(), null, null, null)
                } else {
                    // Only the first listed error is surfaced, and action and waitUtc are passed
                    // along with it.
                    Resource.Error(
                        errorData.errors[0].code,
                        errorData.errors[0].message,
                        errorData.errors[0].details,
                        errorData.action,
                        errorData.waitUtc
                    )
                }
                return (errorResource)
            } else {
                // With an empty error body, the only information left is the HTTP status code and
                // reason phrase.
                val errorResource: Resource<T> =
                    Resource.Error(rawResponse.code(), rawResponse.message(), null, null, null)
                return (errorResource)
            }
        } catch (e: JSONException) {

        }

        return Resource.UnKnownError()
    }

    open class ErrorBody(
        var waitUtc: Long,
        var action: String,
        var errors: List<Error> = listOf()
    )

    data class Error(
        var code: Int? = null,
        var message: String? = null,
        var details: String? = null
    )

    // API call
    suspend fun <T : BaseResponse> execute(block: suspend () -> Response<T>): Resource<T> {
        try {
            val result = block.invoke()// api call
            // Retrofit leaves body() null for non-2xx responses and puts the payload in
            // errorBody() instead.
            if (result.body() == null) {
                return parseResponseErrorBody(result)
            }
            parseHeaders(result, result.body()!!)
            return parseResponseData(result.body()!!)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.message?.let {
                // The match is case-sensitive and fits the message of a DNS lookup failure when
                // the device is offline.
                if (it.contains("Unable to resolve host", false)) {
                    return (Resource.Error(null, "Please check your internet connection", null, null, null))
                }
            }
            e.localizedMessage?.let { Log.d("Tag SE-", it) }
            return Resource.UnKnownError()
        }
    }
}
