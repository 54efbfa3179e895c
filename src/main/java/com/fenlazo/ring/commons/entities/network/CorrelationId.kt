package com.fenlazo.ring.commons.entities.network

import java.util.UUID

/**
 * The X-Correlation-Id header value of a gateway request: a new id for each request, so the
 * gateway's logs can tie the request's steps together.
 */
object CorrelationId {
    @JvmStatic
    fun get(): String = UUID.randomUUID().toString()
}
