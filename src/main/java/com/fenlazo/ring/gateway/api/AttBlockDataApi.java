package com.fenlazo.ring.gateway.api;

/**
 * Gateway AttBlockData calls. The tree calls none of them yet.
 */
public interface AttBlockDataApi {
}
