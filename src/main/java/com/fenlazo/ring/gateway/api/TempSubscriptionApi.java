package com.fenlazo.ring.gateway.api;

/**
 * Gateway TempSubscription calls. The tree calls none of them yet.
 */
public interface TempSubscriptionApi {
}
