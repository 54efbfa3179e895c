package com.fenlazo.locator.bizlogic.geofence.impl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.fenlazo.locator.app.RingAppProcess;
import com.fenlazo.locator.app.VerizonParentRingApplication;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.geofence.GeofencePublisherService;
import com.fenlazo.locator.bizlogic.geofence.impl.service.GeofenceEventIntentService;
import com.fenlazo.ring.commons.entities.Place;
import com.fenlazo.ring.locationstub.GeofencingStandIn;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.LocationServices;

import java.util.List;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Re-registering the family's places as the parent's geofences: the device's geofencing client
 * ends up with exactly the new places, whose transitions start the geofence service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = VerizonParentRingApplication.class, shadows = GeofenceRegistrationInTheAppTest.PlayGeofencing.class,
        instrumentedPackages = "com.google.android.gms.location")
public class GeofenceRegistrationInTheAppTest {
    @Rule
    public final RingAppProcess process = new RingAppProcess();

    @Test
    public void reRegisteringReplacesTheDevicesGeofences() {
        GeofencePublisherService service = SdkProvisions.Companion.get().getGeofencePublisherService();
        service.registerGeofences(List.of(place("home"), place("school"))).blockingAwait();
        service.registerGeofences(List.of(place("school"), place("park"))).blockingAwait();

        assertEquals(Set.of("school", "park"), GeofencingStandIn.INSTANCE.geofences.keySet());
        assertEquals(GeofenceEventIntentService.class.getName(),
                shadowOf(GeofencingStandIn.INSTANCE.geofences.get("park")).getSavedIntent().getComponent().getClassName());
    }

    private static Place place(String id) {
        return new Place().setId(id).setLatLon(39.8, -89.6).setRadiusMeters(150);
    }

    /** The Play location API hands out the device stand-in's geofencing client. */
    @Implements(LocationServices.class)
    public static class PlayGeofencing {
        @Implementation
        protected static GeofencingClient getGeofencingClient(Context context) {
            return GeofencingStandIn.INSTANCE;
        }
    }
}
