package com.fenlazo.locator.data.manager.vzw.subscription;

/**
 * Data access of VzwSubscription. It holds the members that the app's code
 * calls; no present file calls one yet.
 */
public interface VzwSubscriptionDataManager {
}
