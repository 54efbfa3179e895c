/*
 * Builds a PresenceSubscriberImpl from two gateway providers and an OverviewDataManager provider,
 * resolving all three on every get().
 */
package com.fenlazo.locator.data.network.pubsub.impl;

import com.fenlazo.locator.data.manager.OverviewDataManager;
import com.fenlazo.locator.data.network.pubsub.PresenceSubscriber;
import com.fenlazo.locator.data.network.pubsub.PubSubGateway;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PresenceSubscriberImpl_Factory implements Factory<PresenceSubscriberImpl> {
    public final Provider<PubSubGateway> pubSubGatewayProvider;
    /**
     * Has the same type as pubSubGatewayProvider, so only the position in get() decides which
     * provider becomes pubSubGateway and which becomes pubSubGateway2.
     */
    public final Provider<PubSubGateway> pubSubGateway2Provider;
    public final Provider<OverviewDataManager> overviewDataManagerProvider;

    public PresenceSubscriberImpl_Factory(Provider<PubSubGateway> pubSubGatewayProvider, Provider<PubSubGateway> pubSubGateway2Provider, Provider<OverviewDataManager> overviewDataManagerProvider) {
        this.pubSubGatewayProvider = pubSubGatewayProvider;
        this.pubSubGateway2Provider = pubSubGateway2Provider;
        this.overviewDataManagerProvider = overviewDataManagerProvider;
    }

    @Override
    public PresenceSubscriberImpl get() {
        // Returns a new PresenceSubscriberImpl per call.
        return new PresenceSubscriberImpl(pubSubGatewayProvider.get(), pubSubGateway2Provider.get(), overviewDataManagerProvider.get());
    }
}
