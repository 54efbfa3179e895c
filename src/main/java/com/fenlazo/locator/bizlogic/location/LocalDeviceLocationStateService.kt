package com.fenlazo.locator.bizlogic.location

import com.fenlazo.ring.commons.entities.event.LocationStateEvent
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * The location settings of this device: whether location services are on and what the app is
 * allowed.
 */
interface LocalDeviceLocationStateService {
    fun updateLocationState(systemLocationServiceEnabled: Boolean, foregroundAuthorized: Boolean?,
                            alwaysAuthorized: Boolean): Completable

    /** Emits the current state, then every change. */
    fun getCurrentLocationStateStream(): Observable<LocationStateEvent>
}
