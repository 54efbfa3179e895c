package com.fenlazo.ring.gateway.api;

/**
 * Gateway FeatureActivation calls. The tree calls none of them yet.
 */
public interface FeatureActivationApi {
}
