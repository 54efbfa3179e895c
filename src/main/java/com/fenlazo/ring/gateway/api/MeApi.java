package com.fenlazo.ring.gateway.api;

/**
 * Gateway Me calls. The tree calls none of them yet.
 */
public interface MeApi {
}
