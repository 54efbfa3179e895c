/*
 * Maps named API outcomes to numeric HTTP status codes held in value.
 */
package com.pelvatix.familybase.callsAndTexts.utils

enum class NetworkAPIStatusCode(val value: Int) {
    SUCCESS(200),
    PARTIAL_DATA_FOUND(207),
    BAD_REQUEST(400),
    UNAUTHORIZED(401),
    UNAUTHORIZED_PROFILE_ATTEMPTS(403),
    /**
     * Shares 400 with BAD_REQUEST, so value alone cannot distinguish them.
     */
    ACCOUNT_NOTFOUND(400),
    INTERNAL_ERROR(500),
    DATA_NOT_FOUND(404),
    DUPLICATE_RESOURCE(409),
    RETRY_NETWORK_CALL(429);

    companion object
}
