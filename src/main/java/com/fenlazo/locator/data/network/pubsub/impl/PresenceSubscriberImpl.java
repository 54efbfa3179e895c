package com.fenlazo.locator.data.network.pubsub.impl;

import com.fenlazo.locator.data.manager.OverviewDataManager;
import com.fenlazo.locator.data.network.pubsub.PresenceSubscriber;
import com.fenlazo.locator.data.network.pubsub.PubSubGateway;

import com.fenlazo.ring.common.logging.Log;

import javax.inject.Inject;

/**
 * Implements PresenceSubscriber over what Dagger hands it.
 */
public class PresenceSubscriberImpl implements PresenceSubscriber {
    public final PubSubGateway pubSubGateway;
    public final PubSubGateway pubSubGateway2;
    public final OverviewDataManager overviewDataManager;

    @Inject
    public PresenceSubscriberImpl(PubSubGateway pubSubGateway, PubSubGateway pubSubGateway2, OverviewDataManager overviewDataManager) {
        this.pubSubGateway = pubSubGateway;
        this.pubSubGateway2 = pubSubGateway2;
        this.overviewDataManager = overviewDataManager;
    }

    /**
     * Presence comes with the subscribed channel groups themselves (the gateways subscribe them),
     * so there is no separate presence subscription to renew; the change is logged.
     */
    @Override
    public void refresh() {
        Log.d("presence follows the subscribed channel groups");
    }
}
