/*
 * Declares the event pub/sub contract: publishing an event gives a Completable, reading gives a
 * typed Observable per group and event type, and subscribeAll subscribes up front.
 */
package com.fenlazo.locator.data.network.pubsub;

import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.commons.entities.event.Event;

import io.reactivex.Completable;
import io.reactivex.Observable;

public interface EventSubscriber {
    <T extends Event> Completable publishEvent(T event);

    <T extends Event> Observable<T> getEventStream(Group group, PubNubEventType<T> pubNubEventType, boolean replayLatest);

    Completable subscribeAll();
}
