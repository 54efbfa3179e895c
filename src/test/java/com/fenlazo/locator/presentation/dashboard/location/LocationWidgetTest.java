/*
 * Puts the location card into a Robolectric activity backed by stubbed services. The stubs supply
 * group g1, one member, a location store returning the given best location (or null), and one
 * enabled place, School, with a 150 m radius around 40.7128, -74.006. showCard polls the screen
 * until an expected text appears. Each test then reads the shown texts and, for a located member,
 * the position of the map's first item.
 */
package com.fenlazo.locator.presentation.dashboard.location;

import static com.fenlazo.locator.presentation.dashboard.QuietServices.quiet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.place.PlaceService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.dagger.impl.ContextResourceProvider;
import com.fenlazo.locator.data.stores.LocationStore;
import com.fenlazo.locator.navigation.RingNavigatorActivity;
import com.fenlazo.ring.common.geo.LatLon;
import com.fenlazo.ring.common.geo.impl.MapQuestGeoProviderServiceImpl;
import com.fenlazo.ring.common.geo.map.PlainMapProvider;
import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.commons.entities.Place;
import com.fenlazo.ring.commons.entities.User;
import com.fenlazo.ring.commons.entities.event.LocationEvent;
import com.fenlazo.ring.navigator.NavigatorActivity;
import com.fenlazo.start.Screen;
import com.fenlazo.util.android.FenlaZoApplication;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The dashboard's location card: the member's last location shows on the map with the place that
 * holds it and when it was seen; a member the app never located is asked to pair the phone.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationWidgetTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    /**
     * until is the text that marks the card as loaded. The poll runs at most 600 rounds of idle
     * plus a 50 ms sleep, about 30 seconds, and returns even if the text never shows, leaving the
     * caller's assertion to report it.
     */
    private RingNavigatorActivity showCard(User member, LocationEvent best, String until) throws Exception {
        FenlaZoApplication.setAppContext(app);
        Group group = new Group().setId("g1");
        // A HashMap rather than Map.of, because Map.of rejects null values and the never-located
        // case passes best as null.
        Map<String, Object> store = new HashMap<>();
        store.put("getBestLocation", best);
        // The geo provider and the resource provider are real implementations over the app
        // context. The remaining services are quiet stubs built from the listed method results.
        SdkProvisions.Companion.set(quiet(SdkProvisions.class, Map.of(
                "getContext", app,
                "getGeoProviderService", new MapQuestGeoProviderServiceImpl(),
                "getResourceProvider", new ContextResourceProvider(app, app),
                "getCurrentGroupAndUserService", quiet(CurrentGroupAndUserService.class,
                        Map.of("getCurrentGroup", Maybe.just(group))),
                "getUserFinderService", quiet(UserFinderService.class, Map.of("getGroupMember", Maybe.just(member))),
                "getLocationStore", quiet(LocationStore.class, store),
                "getPlaceService", quiet(PlaceService.class, Map.of("getEnabledPlacesForUser", Single.just(List.of(
                        new Place().setName("School").setAddress("1 Main St").setLatLon(40.7128, -74.006)
                                .setRadiusMeters(150))))))));
        LocationWidgetView card = new LocationWidgetView();
        RingNavigatorActivity activity = Robolectric.buildActivity(RingNavigatorActivity.class,
                NavigatorActivity.createIntent(app, RingNavigatorActivity.class, card)).setup().get();
        card.setNewUserId(member.getId());
        // Sleeping between idles gives work off the main thread time to post its results, which
        // the next idle() then runs.
        for (int i = 0; i < 600 && !Screen.texts(activity).contains(until); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return activity;
    }

    @Test
    public void cardShowsTheMembersLastLocationInItsPlace() throws Exception {
        // Observed 5 * 60_000 = 300000 ms before now, which the card shows as Updated 5 minutes
        // ago. The fix is about 0.0002 degrees of latitude (about 22 m) and 0.0001 of longitude
        // (about 8 m) from School's centre, well inside its 150 m radius, so the place's name and
        // address are shown.
        LocationEvent best = new LocationEvent().setLat(40.7130).setLon(-74.0061).setAccuracyMeters(25.0)
                .setLocationObservedTime(new Date(System.currentTimeMillis() - 5 * 60_000));
        User sam = new User().setId("kid-1").setName("Sam").setMdn("5550100");
        // School is the text polled for, so the place lookup has finished before the texts are
        // read.
        RingNavigatorActivity activity = showCard(sam, best, "School");

        List<String> texts = Screen.texts(activity);
        assertTrue(texts.toString(), texts.containsAll(List.of("School", "1 Main St", "Updated 5 minutes ago",
                "Accurate to within 25 m")));
        // The card is the first controller on the router's backstack. Its mapProvider is cast to
        // PlainMapProvider so the marker positions can be read.
        LocationWidgetView card = (LocationWidgetView) activity.getRouter().getBackstack().get(0).controller();
        PlainMapProvider map = (PlainMapProvider) card.mapProvider;
        // The marker sits on the member's own fix, not on the place's centre.
        assertEquals(new LatLon(40.7130, -74.0061), map.getItems().get(0).getPosition());
    }

    @Test
    public void aTabletNeverLocatedIsAskedToPair() throws Exception {
        // Unlike Sam, Ann has no mdn, and best is passed as null, so the card asks to pair instead
        // of showing a location.
        User tablet = new User().setId("kid-2").setName("Ann");
        List<String> texts = Screen.texts(showCard(tablet, null, "Pair this phone to enable location"));
        assertTrue(texts.toString(), texts.contains("Pair this phone to enable location"));
    }
}
