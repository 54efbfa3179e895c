package com.fenlazo.locator.data.network.pubsub;

import com.pubnub.api.PNConfiguration;
import com.pubnub.api.PubNubException;
import com.pubnub.api.callbacks.SubscribeCallback;
import com.pubnub.api.endpoints.pubsub.Publish;

/**
 * The app's connection to PubNub: publishing, channel-group subscriptions and the push token.
 */
public interface PubSubGateway {
    PNConfiguration getConfiguration();

    Publish publish();

    void addListener(SubscribeCallback listener);

    void subscribeChannelGroup(String channelGroup);

    void unsubscribeChannelGroup(String channelGroup);

    void reconnect();

    /** Registers this device's push token again for the subscribed channels. */
    void updatePushToken() throws PubNubException;
}
