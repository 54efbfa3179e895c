package com.fenlazo.ring.gateway.api;

/**
 * Gateway Locate calls. The tree calls none of them yet.
 */
public interface LocateApi {
}
