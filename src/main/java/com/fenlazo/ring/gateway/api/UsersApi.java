package com.fenlazo.ring.gateway.api;

/**
 * Gateway Users calls. The tree calls none of them yet.
 */
public interface UsersApi {
}
