package com.fenlazo.ring.gateway.api;

/**
 * Gateway Controls calls. The tree calls none of them yet.
 */
public interface ControlsApi {
}
