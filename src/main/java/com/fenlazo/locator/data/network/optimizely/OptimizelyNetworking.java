package com.fenlazo.locator.data.network.optimizely;

/**
 * Gateway calls of Optimizely. It holds the members that the app's code
 * calls; no present file calls one yet.
 */
public interface OptimizelyNetworking {
}
