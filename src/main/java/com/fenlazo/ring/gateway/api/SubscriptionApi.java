package com.fenlazo.ring.gateway.api;

/**
 * Gateway Subscription calls. The tree calls none of them yet.
 */
public interface SubscriptionApi {
}
