package com.fenlazo.ring.gateway.api;

/**
 * Gateway Tos calls. The tree calls none of them yet.
 */
public interface TosApi {
}
