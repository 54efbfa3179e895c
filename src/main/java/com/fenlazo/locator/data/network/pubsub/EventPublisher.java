package com.fenlazo.locator.data.network.pubsub;

import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.commons.entities.event.Event;

import java.util.List;

import io.reactivex.Observable;

/**
 * Publishes the app's events to the family's PubNub channels. Each call emits true once the event
 * was published.
 */
public interface EventPublisher {
    /** Publishes to the group's channels, encrypted. */
    Observable<Boolean> publish(Group group, Event event);

    Observable<Boolean> publishToChannels(Group group, List<String> channels, Event event);

    Observable<Boolean> publishUnencrypted(Group group, List<String> channels, Event event);
}
