package com.fenlazo.locator.bizlogic.geofence.impl

import android.location.Location
import com.fenlazo.locator.analytics.GeofenceAlertEvents
import com.fenlazo.locator.analytics.LocationAnalytics
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService
import com.fenlazo.locator.bizlogic.geofence.GeofencePublisherService
import com.fenlazo.locator.data.manager.CurrentUserDataManager
import com.fenlazo.locator.bizlogic.place.PlaceService
import com.fenlazo.locator.data.stores.LocationStore
import com.fenlazo.ring.common.geo.GeospatialMeasurer
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.entities.Group
import com.fenlazo.ring.commons.entities.Place
import com.fenlazo.ring.gateway.api.GeofenceApi
import com.google.android.gms.location.GeofencingEvent
import io.reactivex.Completable
import java.util.Collections
import javax.inject.Inject

/**
 * Keeps this device's geofences (one per family place, named by the place's id) and reports the
 * device crossing them: each crossing becomes a geofence event of the signed-in user.
 */
class GeofencePublisherServiceImpl @Inject constructor(
        private val currentUserDataManager: CurrentUserDataManager,
        private val placeService: PlaceService,
        private val accessTokenValidator: AccessTokenValidator,
        private val geofenceApi: GeofenceApi,
        private val geofenceEventConverter: GeofenceEventConverter,
        private val singleDeviceService: SingleDeviceService,
        private val geofenceAlertEvents: GeofenceAlertEvents,
        private val locationStore: LocationStore,
        private val geospatialMeasurer: GeospatialMeasurer,
        private val locationAnalytics: LocationAnalytics
) : GeofencePublisherService {

    private val registered: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet())

    override fun getRegisteredGeofenceIds(): Set<String> = synchronized(registered) { registered.toSet() }

    override fun registerGeofences(places: List<Place>): Completable = Completable.fromAction {
        synchronized(registered) {
            registered.clear()
            places.mapNotNullTo(registered) { it.id }
        }
    }

    override fun reset(): Completable = Completable.fromAction { registered.clear() }

    override fun publish(group: Group, geofencingEvent: GeofencingEvent, lastLocation: Location?): Completable =
            currentUserDataManager.currentUser.flatMapObservable { user ->
                geofenceEventConverter.convert(geofencingEvent).doOnNext { it.setUserId(user.id) }
            }
                    .doOnNext { Log.i("Geofence %s %s", it.direction, it.place?.id) }
                    .ignoreElements()
}
