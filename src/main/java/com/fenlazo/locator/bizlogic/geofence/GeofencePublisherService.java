/*
 * Contract for keeping this device's geofences in step with the family's places and reporting
 * crossings. In the implementation, registerGeofences and reset change the set that
 * getRegisteredGeofenceIds reports.
 */
package com.fenlazo.locator.bizlogic.geofence;

import android.location.Location;

import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.commons.entities.Place;
import com.google.android.gms.location.GeofencingEvent;

import io.reactivex.Completable;

import java.util.List;
import java.util.Set;

/**
 * Registers the family's places as device geofences and publishes this device's transitions.
 */
public interface GeofencePublisherService {

    Set<String> getRegisteredGeofenceIds();

    Completable registerGeofences(List<Place> places);

    Completable reset();

    Completable publish(Group group, GeofencingEvent geofencingEvent, Location lastLocation);
}
