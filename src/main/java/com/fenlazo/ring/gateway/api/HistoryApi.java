package com.fenlazo.ring.gateway.api;

/**
 * Gateway History calls. The tree calls none of them yet.
 */
public interface HistoryApi {
}
