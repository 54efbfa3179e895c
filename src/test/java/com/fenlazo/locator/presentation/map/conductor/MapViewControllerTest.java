/*
 * Shows one member's map in a RingNavigatorActivity built by Robolectric and reads its
 * PlainMapProvider. showMap sets the app context and SdkProvisions (through quiet) so that the
 * location store emits a single best location for kid-1. It then opens a new MapViewController and
 * waits until the provider holds exactly one item. The tests check that item, the camera and the
 * map type on the provider. The zoom test calls CalculatedMapZoomResolverService directly, with no
 * map shown.
 */
package com.fenlazo.locator.presentation.map.conductor;

import static com.fenlazo.locator.presentation.dashboard.QuietServices.quiet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.data.stores.LocationStore;
import com.fenlazo.locator.navigation.RingNavigatorActivity;
import com.fenlazo.locator.presentation.map.CalculatedMapZoomResolverService;
import com.fenlazo.ring.common.geo.LatLon;
import com.fenlazo.ring.common.geo.impl.MapQuestGeoProviderServiceImpl;
import com.fenlazo.locator.presentation.viewmodels.MapViewOptionAdapter;
import com.fenlazo.ring.common.geo.map.MapItem;
import com.fenlazo.ring.common.geo.map.MapProvider;
import com.fenlazo.ring.common.geo.map.PlainMapProvider;
import com.fenlazo.ring.commons.entities.event.LocationEvent;
import com.fenlazo.ring.navigator.NavigatorActivity;
import com.fenlazo.util.android.FenlaZoApplication;

import io.reactivex.Observable;

import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The map of one member: the member's best known location shows as a marker with its halo, and
 * the camera centres on it; the map type the parent picks shows, and the next map opens in it.
 */
@RunWith(RobolectricTestRunner.class)
public class MapViewControllerTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    private MapViewController showMap() throws Exception {
        FenlaZoApplication.setAppContext(app);
        // The accuracy of 25 m is what the marker's radius is expected to be.
        LocationEvent best = new LocationEvent().setLat(40.7128).setLon(-74.006).setAccuracyMeters(25.0);
        best.setUserId("kid-1");
        // Observable.just emits this one location and then completes.
        LocationStore store = quiet(LocationStore.class, Map.of("observeBestLocation", Observable.just(best)));
        SdkProvisions.Companion.set(quiet(SdkProvisions.class, Map.of(
                "getContext", app,
                "getGeoProviderService", new MapQuestGeoProviderServiceImpl(),
                "getLocationStore", store)));

        MapViewController map = new MapViewController("kid-1");
        // The activity is built from the navigator's intent for this controller, so the controller
        // is shown as its screen.
        Robolectric.buildActivity(RingNavigatorActivity.class,
                NavigatorActivity.createIntent(app, RingNavigatorActivity.class, map)).setup();
        // Exactly one item, the member's marker, marks the map as ready.
        await(() -> map.mapProvider != null && ((PlainMapProvider) map.mapProvider).getItems().size() == 1);
        return map;
    }

    @Test
    public void mapShowsTheMembersBestLocationAndCentresOnIt() throws Exception {
        PlainMapProvider provider = (PlainMapProvider) showMap().mapProvider;
        MapItem marker = provider.getItems().get(0);
        // Polled rather than asserted at once; await fails the test if the position never equals
        // these coordinates.
        await(() -> marker.getPosition().equals(new LatLon(40.7128, -74.006)));
        // The radius equals the event's 25 m accuracy, within 0.01.
        assertEquals(25.0, marker.getRadiusMeters(), 0.01);
        assertEquals(new LatLon(40.7128, -74.006), provider.getCamera().getPosition());
    }

    @Test
    public void thePickedMapTypeShowsAndIsKeptForTheNextMap() throws Exception {
        MapViewController map = showMap();
        map.onMapOptionClick(MapViewOptionAdapter.MapOption.SATELLITE);

        assertEquals(MapProvider.MapType.Satellite, ((PlainMapProvider) map.mapProvider).getMapType());
        // showMap builds a new controller and activity here, so Satellite on the second map shows
        // that the choice outlasts the controller it was made on.
        assertEquals(MapProvider.MapType.Satellite, ((PlainMapProvider) showMap().mapProvider).getMapType());
    }

    @Test
    public void onlyTheDashboardMapKeepsAFixedZoomOnItsMembers() {
        CalculatedMapZoomResolverService zoom = new CalculatedMapZoomResolverService();
        // DASHBOARD gets a fixed zoom of 15, while EXPANDED gets null, meaning no fixed zoom.
        assertEquals(15f, zoom.getCalculatedZoom(app, MapMode.DASHBOARD), 0f);
        assertNull(zoom.getCalculatedZoom(app, MapMode.EXPANDED));
    }

    /**
     * Up to 600 rounds of running the main looper and sleeping 50 ms, about 30 s. The final
     * assertion turns a timeout into a test failure.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(true, condition.getAsBoolean());
    }
}
