package com.fenlazo.ring.gateway.api;

/**
 * Gateway System calls. The tree calls none of them yet.
 */
public interface SystemApi {
}
