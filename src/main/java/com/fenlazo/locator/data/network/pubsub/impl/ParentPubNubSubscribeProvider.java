package com.fenlazo.locator.data.network.pubsub.impl;

import com.fenlazo.locator.data.network.pubsub.PubSubGateway;

import dagger.Module;
import dagger.Provides;

/**
 * Chooses the PubNub gateway that the parent app subscribes with: the parent app subscribes over
 * the one PubNub gateway it has.
 */
@Module
public class ParentPubNubSubscribeProvider {

    @Provides
    public PubSubGateway getGateway(PubNubGateway gateway) {
        return gateway;
    }
}
