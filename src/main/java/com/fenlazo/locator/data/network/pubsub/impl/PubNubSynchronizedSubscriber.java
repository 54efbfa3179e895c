/*
 * Keeps at most one subscribe or unsubscribe in flight per destination id and holds back a
 * conflicting request until PubNub reports the outcome of the running one. requestSubscribe and
 * requestUnsubscribe look up the id in activeRequests. If nothing is running, the operation starts
 * at once. If the opposite operation is running, the new one waits in queuedRequests. If the same
 * operation is running, any waiting opposite is dropped. The constructor registers the instance as
 * a PubNub listener, so status() receives each result, clears both maps for every affected channel
 * and group, and starts whatever was waiting. The state-changing methods are synchronized on the
 * instance.
 */
package com.fenlazo.locator.data.network.pubsub.impl;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.data.network.pubsub.PubSubDestination;
import com.fenlazo.ring.common.logging.Log;
import com.pubnub.api.PubNub;
import com.pubnub.api.builder.SubscribeBuilder;
import com.pubnub.api.builder.UnsubscribeBuilder;
import com.pubnub.api.callbacks.SubscribeCallback;
import com.pubnub.api.enums.PNOperationType;
import com.pubnub.api.models.consumer.PNStatus;
import com.pubnub.api.models.consumer.pubsub.PNMessageResult;
import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PubNubSynchronizedSubscriber extends SubscribeCallback {

    /**
     * Pairs a destination with the operation sent or waiting for it, so status() can tell which
     * call to start next.
     */
    public static class PendingRequest {
        public final PubSubDestination destination;
        public final PNOperationType operation;

        public PendingRequest(PubSubDestination destination, PNOperationType operation) {
            this.destination = destination;
            this.operation = operation;
        }

        public static PubSubDestination getDestination(PendingRequest request) {
            return request.destination;
        }
    }

    public final PubNub pubNub;
    /**
     * Keyed by destination id and holding the operation last sent for that id; a map allows only
     * one entry per id, so a new start replaces the old one.
     */
    public final Map<String, PendingRequest> activeRequests = new HashMap<>();
    /**
     * Holds at most one waiting operation per id; a later conflicting request overwrites an
     * earlier one, so only the newest intent survives.
     */
    public final Map<String, PendingRequest> queuedRequests = new HashMap<>();

    public PubNubSynchronizedSubscriber(PubNub pubNub) {
        this.pubNub = pubNub;
        // Without this registration status() is never called and entries stay in both maps.
        pubNub.addListener(this);
    }

    /**
     * Example: subscribe A starts, unsubscribe A is queued, then subscribe A again drops that
     * queued unsubscribe; when A's status arrives nothing is waiting, so A stays subscribed.
     */
    public synchronized void requestSubscribe(PubSubDestination destination) {
        final PendingRequest activeRequest = activeRequests.get(destination.getId());

        if (activeRequest == null) {
            startSubscribe(destination);
        } else if (activeRequest.operation == PNOperationType.PNUnsubscribeOperation) {
            Log.d("queueing up pubnub subscription for channel %s", destination.getId());

            queuedRequests.put(destination.getId(), new PendingRequest(destination, PNOperationType.PNSubscribeOperation));
        } else {
            Log.d("Already running pubnub subscribe for %s - removing queued actions", destination.getId());

            queuedRequests.remove(destination.getId());
        }
    }

    public final synchronized void startSubscribe(PubSubDestination destination) {
        Log.d("subscribing to channel: %s", destination.getId());

        // Recorded before the request is sent, so the status that answers it finds the entry.
        activeRequests.put(destination.getId(), new PendingRequest(destination, PNOperationType.PNSubscribeOperation));

        SubscribeBuilder subscribeBuilder = pubNub.subscribe();

        if (subscribeBuilder != null) {
            destination.applyTo(subscribeBuilder).execute();
        }
    }

    /**
     * Mirrors requestSubscribe with the roles of the two operations swapped.
     */
    public synchronized void requestUnsubscribe(PubSubDestination destination) {
        final PendingRequest activeRequest = activeRequests.get(destination.getId());

        if (activeRequest == null) {
            startUnsubscribe(destination);
        } else if (activeRequest.operation == PNOperationType.PNSubscribeOperation) {
            Log.d("queueing up pubnub unsubscription for channel %s", destination.getId());

            queuedRequests.put(destination.getId(), new PendingRequest(destination, PNOperationType.PNUnsubscribeOperation));
        } else {
            Log.d("Already running pubnub unsubscribe for %s - removing queued actions", destination.getId());

            queuedRequests.remove(destination.getId());
        }
    }

    public final synchronized void startUnsubscribe(PubSubDestination destination) {
        Log.d("unsubscribing from channel: %s", destination.getId());

        activeRequests.put(destination.getId(), new PendingRequest(destination, PNOperationType.PNUnsubscribeOperation));

        UnsubscribeBuilder unsubscribeBuilder = pubNub.unsubscribe();

        if (unsubscribeBuilder != null) {
            destination.applyTo(unsubscribeBuilder).execute();
        }
    }

    /**
     * Entries are keyed by destination id but cleared by the names PubNub reports, so an id that
     * differs from its channel or group name is never released here.
     */
    @Override
    public synchronized void status(PubNub pubnub, PNStatus status) {
        final PNOperationType operation = status.getOperation();

        // Any other operation type leaves both maps untouched.
        if (operation != PNOperationType.PNSubscribeOperation && operation != PNOperationType.PNUnsubscribeOperation) {
            return; // not subscription related
        }

        final List<String> channels = new ArrayList<>();

        // Channels and channel groups share one key space in the maps.
        WhereUtil.addAll(channels, status.getAffectedChannels());
        WhereUtil.addAll(channels, status.getAffectedChannelGroups());

        for (String channel : channels) {
            PendingRequest activeRequest = activeRequests.remove(channel);
            PendingRequest queuedRequest = queuedRequests.remove(channel);

            // A mismatch is only logged; both entries are still removed and any waiting operation
            // still starts.
            if (activeRequest != null && activeRequest.operation != operation) {
                Log.e("expected %s, but got %s", activeRequest, operation);
            }

            // Starting the waiting operation puts a new active entry for this channel, so a
            // request that arrives later queues behind it again. This runs under the lock already
            // held by status().
            if (queuedRequest != null) {
                switch (queuedRequest.operation) {
                case PNSubscribeOperation:
                    startSubscribe(PendingRequest.getDestination(queuedRequest));
                    break;
                case PNUnsubscribeOperation:
                    startUnsubscribe(PendingRequest.getDestination(queuedRequest));
                    break;
                default:
                    break; // shouldn't happen
                }
            }
        }
    }

    /**
     * Only status events drive this class; message and event callbacks below are left empty.
     */
    @Override
    public void message(PubNub pubnub, PNMessageResult message) { }

    @Override
    public void presence(PubNub pubnub, PNPresenceEventResult presence) { }

    @Override
    public void signal(PubNub pubnub, com.pubnub.api.models.consumer.pubsub.PNSignalResult signal) { }

    @Override
    public void user(PubNub pubnub, com.pubnub.api.models.consumer.pubsub.objects.PNUserResult user) { }

    @Override
    public void space(PubNub pubnub, com.pubnub.api.models.consumer.pubsub.objects.PNSpaceResult space) { }

    @Override
    public void membership(PubNub pubnub, com.pubnub.api.models.consumer.pubsub.objects.PNMembershipResult membership) { }

    @Override
    public void messageAction(PubNub pubnub, com.pubnub.api.models.consumer.pubsub.message_actions.PNMessageActionResult messageAction) { }
}
