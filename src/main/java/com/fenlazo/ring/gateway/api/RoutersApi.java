package com.fenlazo.ring.gateway.api;

/**
 * Gateway Routers calls. The tree calls none of them yet.
 */
public interface RoutersApi {
}
