package com.fenlazo.ring.gateway.api;

/**
 * Gateway Voip calls. The tree calls none of them yet.
 */
public interface VoipApi {
}
