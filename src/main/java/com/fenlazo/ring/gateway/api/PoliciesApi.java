package com.fenlazo.ring.gateway.api;

/**
 * Gateway Policies calls. The tree calls none of them yet.
 */
public interface PoliciesApi {
}
