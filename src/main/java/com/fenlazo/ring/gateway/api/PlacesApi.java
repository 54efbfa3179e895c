package com.fenlazo.ring.gateway.api;

/**
 * Gateway Places calls. The tree calls none of them yet.
 */
public interface PlacesApi {
}
