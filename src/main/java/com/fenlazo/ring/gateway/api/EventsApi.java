package com.fenlazo.ring.gateway.api;

/**
 * Gateway Events calls. The tree calls none of them yet.
 */
public interface EventsApi {
}
