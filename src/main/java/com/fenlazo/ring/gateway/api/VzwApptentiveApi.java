package com.fenlazo.ring.gateway.api;

/**
 * Gateway VzwApptentive calls. The tree calls none of them yet.
 */
public interface VzwApptentiveApi {
}
