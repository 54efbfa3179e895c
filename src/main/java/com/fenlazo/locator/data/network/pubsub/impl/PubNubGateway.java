/*
 * Wraps one injected PubNub client behind PubSubGateway, and every method except updatePushToken
 * forwards directly to that client. Subscriptions are made per channel group, one group per call.
 * Listeners added here receive what the client delivers for all of those groups. updatePushToken
 * collects the client's current channels, both those subscribed directly and those inside
 * subscribed groups, then fetches the FCM token and registers it for those channels. It therefore
 * covers only the groups already subscribed when it runs.
 */
package com.fenlazo.locator.data.network.pubsub.impl;

import com.fenlazo.locator.data.network.pubsub.PubSubGateway;
import com.fenlazo.locator.data.network.pubsub.impl.callback.LogOnlyCallback;
import com.fenlazo.locator.util.GcmTokenUtil;
import com.fenlazo.ring.common.logging.Log;
import com.pubnub.api.PNConfiguration;
import com.pubnub.api.PubNub;
import com.pubnub.api.PubNubException;
import com.pubnub.api.callbacks.SubscribeCallback;
import com.pubnub.api.endpoints.pubsub.Publish;
import com.pubnub.api.enums.PNPushType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * The app's one PubNub client: publishing, channel-group subscriptions, and this device's push
 * token on the channels it is subscribed to.
 */
public class PubNubGateway implements PubSubGateway {
    /**
     * Subscriptions and listeners are state of this one client, so every caller of this gateway
     * sees the same subscriptions.
     */
    public final PubNub pubNub;

    @Inject
    public PubNubGateway(PubNub pubNub) {
        this.pubNub = pubNub;
    }

    @Override
    public PNConfiguration getConfiguration() {
        return pubNub.getConfiguration();
    }

    @Override
    public Publish publish() {
        // Returns a Publish builder from the client. Nothing is sent until the caller sets the
        // channel and message and executes it.
        return pubNub.publish();
    }

    @Override
    public void addListener(SubscribeCallback listener) {
        // Listeners are attached to the client, not to one channel group, so a listener added once
        // receives messages from every subscribed group.
        pubNub.addListener(listener);
    }

    @Override
    public void subscribeChannelGroup(String channelGroup) {
        pubNub.subscribe().channelGroups(Collections.singletonList(channelGroup)).execute();
    }

    @Override
    public void unsubscribeChannelGroup(String channelGroup) {
        // Leaving one group keeps the client's other groups subscribed.
        pubNub.unsubscribe().channelGroups(Collections.singletonList(channelGroup)).execute();
    }

    @Override
    public void reconnect() {
        pubNub.reconnect();
    }

    /**
     * Blocks until Firebase has the token; the channels of the subscribed channel groups count as
     * subscribed. Nothing to do while no channel is subscribed.
     */
    @Override
    public void updatePushToken() throws PubNubException {
        // The channels are copied into a new ArrayList so that the channels found inside groups
        // can be appended below.
        List<String> channels = new ArrayList<>(pubNub.getSubscribedChannels());
        for (String channelGroup : pubNub.getSubscribedChannelGroups()) {
            // sync() makes one blocking request per subscribed group. A failure throws
            // PubNubException, which leaves the method before any token is fetched or registered.
            // For example, one direct channel plus two groups with three and two channels give a
            // list of six.
            channels.addAll(pubNub.listChannelsForChannelGroup().channelGroup(channelGroup).sync().getChannels());
        }
        // With no channels, the method returns before asking Firebase, so it neither waits for the
        // token nor sends a registration with an empty channel list.
        if (channels.isEmpty()) {
            Log.i("no subscribed channels, no push token to register");
            return;
        }
        // blockingGet parks the calling thread until the token arrives, so this method belongs on
        // a background thread. An error from the token source is rethrown here.
        String token = GcmTokenUtil.getFcmToken().blockingGet();
        // The registration is sent asynchronously and its outcome goes to a LogOnlyCallback. The
        // method returns before PubNub answers, and a failed registration is not reported to the
        // caller.
        pubNub.addPushNotificationsOnChannels()
                .pushType(PNPushType.FCM)
                .deviceId(token)
                .channels(channels)
                .async(new LogOnlyCallback<>());
    }
}
