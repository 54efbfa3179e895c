/*
 * Records location requests for family members and starts this device's streaming.
 * requestLocationUpdate gives each request a random id, logs it and hands the id with the user to
 * the location store; startStreaming passes straight to the stream controller.
 */
package com.fenlazo.locator.bizlogic.location.impl

import com.fenlazo.ActivationFlagsService
import com.fenlazo.locator.analytics.AnalyticsPropertiesService
import com.fenlazo.locator.analytics.LocationAnalytics
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.location.LocationPublisherService
import com.fenlazo.locator.bizlogic.location.LocationPublisherUtil
import com.fenlazo.locator.bizlogic.location.LocationStreamController
import com.fenlazo.locator.bizlogic.me.MeService
import com.fenlazo.locator.dagger.impl.ContextNotificationStateProvider
import com.fenlazo.locator.data.network.pubsub.EventPublisher
import com.fenlazo.locator.data.stores.LocationStore
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.entities.Group
import io.reactivex.Completable
import java.util.UUID
import javax.inject.Inject

/**
 * Sends this device's locations, and asks family members' devices for theirs. A request is kept
 * in the location store until the member's location answers it.
 */
class LocationPublisherServiceImpl @Inject constructor(
        val eventPublisher: EventPublisher,
        val currentGroupAndUserService: CurrentGroupAndUserService,
        val meService: MeService,
        val locationStreamController: LocationStreamController,
        val locationStore: LocationStore,
        val recentlySentLocationCache: RecentlySentLocationCache,
        val locationAnalytics: LocationAnalytics,
        val analyticsPropertiesService: AnalyticsPropertiesService,
        val locationPublisherUtil: LocationPublisherUtil,
        val activationFlagsService: ActivationFlagsService,
        val contextNotificationStateProvider: ContextNotificationStateProvider) : LocationPublisherService {

    /**
     * Nothing runs until the Completable is subscribed, and each subscription makes a new id, so
     * retrying records a different request id for the same user.
     */
    override fun requestLocationUpdate(group: Group, userId: String, trigger: LocationAnalytics.Trigger): Completable =
            Completable.fromAction {
                val requestId = UUID.randomUUID().toString()
                // The group is used only in this log line; the stored entry holds the request id
                // and user id.
                Log.i("location request %s for %s in %s (%s)", requestId, userId, group.id, trigger)
                locationStore.setLastLocationRequest(requestId, userId)
            }

    /**
     * Calls the controller's start() directly on the caller's thread; unlike requestLocationUpdate
     * it is not deferred.
     */
    override fun startStreaming() = locationStreamController.start()
}
