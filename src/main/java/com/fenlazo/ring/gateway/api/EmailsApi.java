package com.fenlazo.ring.gateway.api;

/**
 * Gateway Emails calls. The tree calls none of them yet.
 */
public interface EmailsApi {
}
