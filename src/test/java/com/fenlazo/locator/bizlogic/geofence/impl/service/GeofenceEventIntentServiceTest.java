package com.fenlazo.locator.bizlogic.geofence.impl.service;

import static com.fenlazo.locator.presentation.dashboard.QuietServices.quiet;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.test.core.app.ApplicationProvider;

import com.fenlazo.android_location.geofence.filter.GeofenceEventFilter;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.geofence.GeofencePublisherService;
import com.fenlazo.locator.bizlogic.location.LocationPublisherService;
import com.fenlazo.locator.dagger.ResourceProvider;
import com.fenlazo.ring.commons.entities.Group;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The parent's own geofence transition, as the geofencing client's intent starts the service: the
 * transition passes the filter, is published for the current family, and location streaming starts.
 */
@RunWith(RobolectricTestRunner.class)
public class GeofenceEventIntentServiceTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    private final List<String> calls = new CopyOnWriteArrayList<>();

    @Test
    public void aTransitionIsPublishedForTheFamilyAndStartsStreaming() throws Exception {
        Group family = new Group().setId("g1");
        SdkProvisions.Companion.set(quiet(SdkProvisions.class, Map.of(
                "getContext", app,
                "getResourceProvider", quiet(ResourceProvider.class, Map.of("getString", "Background")),
                "getGeofenceEventFilter", new GeofenceEventFilter(app),
                "getCurrentGroupAndUserService", quiet(CurrentGroupAndUserService.class, Map.of("getCurrentGroup", Maybe.just(family))),
                "getGeofencePublisherService", Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{GeofencePublisherService.class}, (p, m, a) -> {
                    GeofencingEvent event = (GeofencingEvent) a[1];
                    calls.add(m.getName() + " " + ((Group) a[0]).getId() + " " + event.getGeofenceTransition() + " " + event.getTriggeringGeofences().get(0).getRequestId());
                    return Completable.complete();
                }),
                "getLocationPublisherService", Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{LocationPublisherService.class}, (p, m, a) -> {
                    calls.add(m.getName());
                    return null;
                }))));
        // the geofencing client's intent: an entry into the place "home", at a known position
        Parcel home = Parcel.obtain();
        ((Parcelable) new Geofence.Builder().setRequestId("home").setCircularRegion(39.8, -89.6, 100)
                .setExpirationDuration(Geofence.NEVER_EXPIRE).setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER).build()).writeToParcel(home, 0);
        ArrayList<byte[]> geofences = new ArrayList<>(List.of(home.marshall()));
        Intent transition = new Intent().putExtra("com.google.android.location.intent.extra.transition", Geofence.GEOFENCE_TRANSITION_ENTER)
                .putExtra("com.google.android.location.intent.extra.geofence_list", geofences)
                .putExtra("com.google.android.location.intent.extra.triggering_location", new Location("fused"));

        Robolectric.buildService(GeofenceEventIntentService.class, transition).create().startCommand(0, 1);
        for (int i = 0; i < 600 && calls.size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(List.of("publish g1 1 home", "startStreaming"), calls);
    }
}
