package com.fenlazo.ring.gateway.api;

/**
 * Gateway Scout calls. The tree calls none of them yet.
 */
public interface ScoutApi {
}
