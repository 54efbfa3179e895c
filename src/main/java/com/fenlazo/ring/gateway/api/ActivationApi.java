package com.fenlazo.ring.gateway.api;

/**
 * Gateway Activation calls. The tree calls none of them yet.
 */
public interface ActivationApi {
}
