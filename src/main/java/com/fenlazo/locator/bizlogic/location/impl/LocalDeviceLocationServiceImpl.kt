/*
 * Reads this device's newest known position across the enabled system providers and, when location
 * is on and allowed in the foreground, starts streaming through LocationPublisherService. Both
 * methods are lazy: the location read runs on each subscription, and the streaming decision runs
 * when the Completable is subscribed. Neither keeps state between calls.
 */
package com.fenlazo.locator.bizlogic.location.impl

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.location.LastKnownLocationService
import com.fenlazo.locator.bizlogic.location.LocalDeviceLocationService
import com.fenlazo.locator.bizlogic.location.LocationPublisherService
import com.fenlazo.locator.data.stores.LocationStore
import com.fenlazo.ring.common.locator.bizlogic.OverviewService
import com.fenlazo.ring.common.locator.util.Permissions
import com.fenlazo.ring.common.logging.Log
import io.reactivex.Completable
import io.reactivex.Observable
import javax.inject.Inject

/**
 * This device's own location, from the providers the system has; and its location state, handed
 * on to streaming.
 */
class LocalDeviceLocationServiceImpl @Inject constructor(
        val currentGroupAndUserService: CurrentGroupAndUserService,
        val lastKnownLocationService: LastKnownLocationService,
        val locationStore: LocationStore,
        val context: Context,
        val locationPublisherService: LocationPublisherService,
        val overviewService: OverviewService) : LocalDeviceLocationService {

    /** The most recent location any enabled provider knows; nothing without the location permission. */
    @SuppressLint("MissingPermission")
    override fun getCurrentLocationStream(): Observable<Location> = Observable.defer {
        // The as? cast yields null if the system returns no LocationManager, which then ends the
        // stream empty.
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        // Only the fine-location permission is checked; without it the stream completes with no
        // item rather than failing.
        val granted = context.checkSelfPermission(Permissions.FINE_LOCATION.androidPermission) ==
                android.content.pm.PackageManager.PERMISSION_GRANTED
        if (manager == null || !granted) {
            Observable.empty()
        } else {
            // Enabled providers only; those without a fix are dropped, and the newest by time wins
            // regardless of accuracy, e.g. a fix at time 1000 loses to one at 1500.
            val best = manager.getProviders(true)
                    .mapNotNull { manager.getLastKnownLocation(it) }
                    .maxByOrNull { it.time }
            if (best == null) Observable.empty() else Observable.just(best)
        }
    }

    /** With location on and allowed, streaming (re)starts; otherwise there is nothing to send. */
    override fun publishLocationState(systemLocationServiceEnabled: Boolean, foregroundAuthorized: Boolean,
                                      alwaysAuthorized: Boolean): Completable = Completable.fromAction {
        // alwaysAuthorized does not enter the choice; each subscription that passes calls
        // startStreaming again.
        if (systemLocationServiceEnabled && foregroundAuthorized) {
            locationPublisherService.startStreaming()
        } else {
            Log.i("location off or not allowed, nothing to stream")
        }
    }
}
