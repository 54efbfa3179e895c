/*
 * Sends a check-in record action through a navigator that knows only the map's handler, then opens
 * the activity that action starts. It sets the app context, the parent app type and SdkProvisions
 * through quiet: the user service answers Sam, the current group is g1 and no place matches. The
 * test object registers on the default EventBus so that onEvent can record the
 * MapRequestEvents.ShowUser the map posts. After navigating, the started intent is built into a
 * RingNavigatorActivity and the main looper runs until an event arrives. The test then checks the
 * sheet's title, the check-in's time and accuracy on the screen, and the event's position.
 */
package com.fenlazo.locator.presentation.map.navigation;

import static com.fenlazo.locator.presentation.dashboard.QuietServices.quiet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.place.PlaceMatcherService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.events.map.MapRequestEvents;
import com.fenlazo.locator.navigation.ActionListenerImpl;
import com.fenlazo.locator.navigation.NavigationModule;
import com.fenlazo.locator.navigation.PendingActionListener;
import com.fenlazo.locator.navigation.RingNavigatorActivity;
import com.fenlazo.locator.presentation.map.bottomsheet.BottomSheetMapView;
import com.fenlazo.ring.common.AppType;
import com.fenlazo.ring.common.EventBus;
import com.fenlazo.ring.common.geo.impl.MapQuestGeoProviderServiceImpl;
import com.fenlazo.ring.commons.entities.CheckIn;
import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.commons.entities.Location;
import com.fenlazo.ring.commons.entities.User;
import com.fenlazo.start.Screen;
import com.fenlazo.util.android.FenlaZoApplication;

import io.reactivex.Maybe;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The map's handler as the navigator joins it: a member's check-in opens the bottom-sheet map with
 * the check-in's time as its title, the check-in (time, accuracy) in the sheet and the member at
 * its position on the map.
 */
@RunWith(RobolectricTestRunner.class)
public class MapActionHandlerTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * Filled by onEvent. Its first element carries the position the map was asked to show.
     */
    private final List<MapRequestEvents.ShowUser> shown = new ArrayList<>();

    /**
     * EventBus calls this for each ShowUser posted while the test object is registered.
     */
    @Subscribe
    public void onEvent(MapRequestEvents.ShowUser event) {
        shown.add(event);
    }

    @After
    public void tearDown() {
        // The default EventBus is process-wide, so unregistering stops it from holding this
        // instance and recording into it after the test.
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void checkInActionOpensTheBottomSheetMapAtTheCheckIn() throws Exception {
        FenlaZoApplication.setAppContext(app);
        AppType.Companion.set(AppType.PARENT);
        User sam = new User().setId("kid-1").setName("Sam");
        SdkProvisions.Companion.set(quiet(SdkProvisions.class, Map.of(
                "getContext", app,
                "getGeoProviderService", new MapQuestGeoProviderServiceImpl(),
                "getUserFinderService", quiet(UserFinderService.class, Map.of("getUser", Maybe.just(sam))),
                "getCurrentGroupAndUserService", quiet(CurrentGroupAndUserService.class,
                        Map.of("getCurrentGroup", Maybe.just(new Group().setId("g1")))),
                "getPlaceMatcherService", quiet(PlaceMatcherService.class, Map.of("getMatchingPlace", Maybe.empty())))));
        EventBus.getDefault().register(this);
        // 5 × 60,000 ms, so observed is five minutes before now.
        Date observed = new Date(System.currentTimeMillis() - 5 * 60_000);
        // An accuracy of 15 is expected on screen as " (±15 m)".
        CheckIn checkIn = new CheckIn().setEventId("ev-1").setUserId("kid-1").setLocation(new Location()
                .setLat(39.8).setLon(-89.6).setAccuracyMeters(15).setObservedTimestamp(observed));

        // The handler set holds only the map's handler, from its generated factory, so the action
        // can reach no other handler.
        new NavigationModule().provideNavigator(Collections.singleton(MapActionHandler_Factory.create().get()),
                Collections.emptySet(), new PendingActionListener(app, () -> null), new ActionListenerImpl())
                .navigate(app, new LocationCheckinRecordAction(sam, checkIn));
        // Robolectric records the activities an app starts but does not launch them, so the intent
        // is taken here and built by hand.
        Intent started = shadowOf(app).getNextStartedActivity();
        RingNavigatorActivity activity = Robolectric.buildActivity(RingNavigatorActivity.class, started).setup().get();
        // Up to 480 rounds of 50 ms, about 24 s, ending at the first ShowUser.
        for (int i = 0; i < 480 && shown.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        // The root controller of the activity's backstack.
        BottomSheetMapView map = (BottomSheetMapView) activity.getRouter().getBackstack().get(0).controller();
        // The title is the observed time in milliseconds, formatted by WhereUtil with the activity
        // as context.
        assertEquals(WhereUtil.formatTime(observed.getTime(), activity), map.getTitle());
        // The screen's texts serve as the failure message. They must include the short time format
        // of observed and the accuracy text.
        assertTrue(Screen.texts(activity).toString(), Screen.texts(activity).containsAll(List.of(
                DateFormat.getTimeInstance(DateFormat.SHORT).format(observed), " (±15 m)")));
        // the check-in's position passes through float on its way into the map's arguments
        assertEquals(39.8, shown.get(0).getLatLon().getLat(), 1e-5);
        // A tolerance of 1e-5 covers the float rounding: 39.8 as a float is about 39.7999992 and
        // -89.6 is about -89.5999985, each less than 2e-6 away.
        assertEquals(-89.6, shown.get(0).getLatLon().getLon(), 1e-5);
    }
}
