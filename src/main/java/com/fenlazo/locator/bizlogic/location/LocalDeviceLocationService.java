/*
 * Reads this device's position as a stream and takes its location-service and permission flags,
 * reporting completion through a Completable.
 */
package com.fenlazo.locator.bizlogic.location;

import android.location.Location;

import io.reactivex.Completable;
import io.reactivex.Observable;

/**
 * This device's own location and location-permission state.
 */
public interface LocalDeviceLocationService {

    Observable<Location> getCurrentLocationStream();

    Completable publishLocationState(boolean systemLocationServiceEnabled, boolean foregroundAuthorized,
                                     boolean alwaysAuthorized);
}
