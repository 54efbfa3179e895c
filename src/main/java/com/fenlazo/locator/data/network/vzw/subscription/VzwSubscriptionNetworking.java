package com.fenlazo.locator.data.network.vzw.subscription;

/**
 * Gateway calls of VzwSubscription. It holds the members that the app's code
 * calls; no present file calls one yet.
 */
public interface VzwSubscriptionNetworking {
}
