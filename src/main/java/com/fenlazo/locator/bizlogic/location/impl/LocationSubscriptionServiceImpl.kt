package com.fenlazo.locator.bizlogic.location.impl

import com.fenlazo.locator.bizlogic.location.LocationSubscriberService
import com.fenlazo.locator.data.network.pubsub.EventSubscriber
import com.fenlazo.locator.data.stores.LocationStore
import com.fenlazo.locator.presentation.util.geocoder.AddressPopulator
import javax.inject.Inject

/**
 * Implements LocationSubscriberService over what Dagger hands it; no caller calls a member yet.
 */
class LocationSubscriptionServiceImpl @Inject constructor(
        val eventSubscriber: EventSubscriber,
        val addressPopulator: AddressPopulator,
        val locationStore: LocationStore) : LocationSubscriberService
