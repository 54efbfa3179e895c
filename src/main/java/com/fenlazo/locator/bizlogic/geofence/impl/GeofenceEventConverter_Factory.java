/*
 * Dagger factory that builds a new GeofenceEventConverter on each get, with the PlaceService its
 * provider gives at that time. The converter uses that service to map each triggered geofence's
 * request id back to a place.
 */
package com.fenlazo.locator.bizlogic.geofence.impl;

import com.fenlazo.locator.bizlogic.place.PlaceService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class GeofenceEventConverter_Factory implements Factory<GeofenceEventConverter> {
    public final Provider<PlaceService> placeServiceProvider;

    public GeofenceEventConverter_Factory(Provider<PlaceService> placeServiceProvider) {
        this.placeServiceProvider = placeServiceProvider;
    }

    @Override
    public GeofenceEventConverter get() {
        return new GeofenceEventConverter(placeServiceProvider.get());
    }
}
