package com.fenlazo.locator.data.network.pubsub;

/**
 * Data access of PresenceSubscriber. It holds the members that the app's code
 * calls; no present file calls one yet.
 */
public interface PresenceSubscriber {
    /** Called after the subscribed channel groups changed. */
    void refresh();
}
