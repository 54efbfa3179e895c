package com.fenlazo.ring.gateway.api;

/**
 * Gateway PickMeUp calls. The tree calls none of them yet.
 */
public interface PickMeUpApi {
}
