package com.fenlazo.ring.gateway.api;

/**
 * Gateway ContactSync calls. The tree calls none of them yet.
 */
public interface ContactSyncApi {
}
