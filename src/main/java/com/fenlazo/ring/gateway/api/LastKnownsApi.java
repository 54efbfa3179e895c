package com.fenlazo.ring.gateway.api;

/**
 * Gateway LastKnowns calls. The tree calls none of them yet.
 */
public interface LastKnownsApi {
}
