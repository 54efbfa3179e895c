package com.fenlazo.ring.gateway.api;

/**
 * Gateway Insights calls. The tree calls none of them yet.
 */
public interface InsightsApi {
}
