package com.fenlazo.locator.data.network.pubsub.impl

import com.fenlazo.ring.commons.entities.event.Event
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.ConcurrentHashMap

/**
 * The events that arrived on one channel group, by event class; the latest of each class is kept,
 * for streams that want it replayed.
 */
class EventSubject {
    private val subject = PublishSubject.create<Event>().toSerialized()
    private val latest = ConcurrentHashMap<Class<*>, Event>()

    fun emit(event: Event) {
        latest[event.javaClass] = event
        subject.onNext(event)
    }

    fun <T : Event> observe(eventClass: Class<T>, replayLatest: Boolean): Observable<T> {
        val live = subject.ofType(eventClass)
        val last = latest[eventClass]
        return if (replayLatest && last != null) live.startWith(eventClass.cast(last)) else live
    }
}
