package com.fenlazo.ring.gateway.api;

/**
 * Gateway Tokens calls. The tree calls none of them yet.
 */
public interface TokensApi {
}
