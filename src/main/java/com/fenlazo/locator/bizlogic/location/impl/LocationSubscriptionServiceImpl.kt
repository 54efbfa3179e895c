package com.fenlazo.locator.bizlogic.location.impl

import com.fenlazo.locator.bizlogic.location.LocationSubscriberService
import com.fenlazo.locator.data.network.pubsub.EventSubscriber
import com.fenlazo.locator.data.network.pubsub.PubNubEventType
import com.fenlazo.locator.data.stores.LocationStore
import com.fenlazo.locator.presentation.util.geocoder.AddressPopulator
import com.fenlazo.ring.commons.entities.Group
import com.fenlazo.ring.commons.entities.event.LocationEvent
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Implements LocationSubscriberService over the location store: each member's best location as it changes.
 * While the stream is in use the group's live location events are subscribed, and those that arrive
 * reach the store.
 */
class LocationSubscriptionServiceImpl @Inject constructor(
        val eventSubscriber: EventSubscriber,
        val addressPopulator: AddressPopulator,
        val locationStore: LocationStore) : LocationSubscriberService {

    override fun getLocationEvents(group: Group): Observable<LocationEvent> =
            Observable.fromIterable(group.members.mapNotNull { it.userId }).flatMap { locationStore.observeBestLocation(it) }
                    .mergeWith(eventSubscriber.getEventStream(group, PubNubEventType.LOCATION, false).ignoreElements())
}
