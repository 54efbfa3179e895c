package com.fenlazo.ring.gateway.api;

/**
 * Gateway ScreenTime calls. The tree calls none of them yet.
 */
public interface ScreenTimeApi {
}
