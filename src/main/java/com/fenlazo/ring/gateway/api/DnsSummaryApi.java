package com.fenlazo.ring.gateway.api;

/**
 * Gateway DnsSummary calls. The tree calls none of them yet.
 */
public interface DnsSummaryApi {
}
