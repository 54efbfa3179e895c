/*
 * Tests the last check-in card alone, hosted in a RingNavigatorActivity whose services all come
 * from QuietServices.quiet. showCheckIn turns on lastCheckinEnabled and installs SdkProvisions. It
 * starts the activity with a LastCheckinView, points that controller at kid-1, and pumps the main
 * looper until the card shows. The check-in service reads the field last each time it is
 * subscribed, so a test can change the answer after the activity is up. Tests that expect a button
 * tap register for the record-view event, and tearDown resets the flag and unregisters.
 */
package com.fenlazo.locator.presentation.dashboard.checkin;

import static com.fenlazo.locator.presentation.dashboard.QuietServices.quiet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.location.LocationCheckInService;
import com.fenlazo.locator.bizlogic.place.PlaceMatcherService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.events.RequestPersonLocationCheckInRecordViewEvent;
import com.fenlazo.locator.navigation.RingNavigatorActivity;
import com.fenlazo.ring.common.EventBus;
import com.fenlazo.ring.common.geo.GeocodeAddress;
import com.fenlazo.ring.common.geo.map.GeoProviderService;
import com.fenlazo.ring.commons.base.dashboard.SwappableUserId;
import com.fenlazo.ring.commons.clientflags.ClientFlags;
import com.fenlazo.ring.commons.entities.CheckIn;
import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.commons.entities.Location;
import com.fenlazo.ring.commons.entities.Place;
import com.fenlazo.ring.commons.entities.User;
import com.fenlazo.ring.navigator.NavigatorActivity;
import com.fenlazo.start.Screen;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The last check-in card: a member's recent, unseen check-in shows with the place it matches and
 * the geocoded city; its button opens the check-in record. A check-in a parent saw stays hidden.
 */
@RunWith(RobolectricTestRunner.class)
public class LastCheckinTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * Filled by onEvent from the EventBus. The first entry is the request the card's button
     * posted.
     */
    private final List<RequestPersonLocationCheckInRecordViewEvent> opened = new ArrayList<>();
    private final User sam = new User().setId("kid-1").setName("Sam");
    /**
     * Read inside Maybe.defer, so each subscription sees the value current at that time, not the
     * one at setup.
     */
    private CheckIn last;

    @After
    public void tearDown() {
        // ClientFlags.get() is process-wide, so the flag showCheckIn sets must be turned off
        // before the next test.
        ClientFlags.get().lastCheckinEnabled = false;
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(RequestPersonLocationCheckInRecordViewEvent event) {
        opened.add(event);
    }

    private RingNavigatorActivity showCheckIn(CheckIn checkIn) throws InterruptedException {
        ClientFlags.get().lastCheckinEnabled = true;
        last = checkIn;
        // Only the named getters answer. Any other call gets a never-emitting stream, false, null
        // or another quiet service, so the card waits on those calls rather than failing. The
        // place matcher answers School, which is why the card is expected to read "At School".
        SdkProvisions.Companion.set(quiet(SdkProvisions.class, Map.of(
                "getContext", app,
                "getUserFinderService", quiet(UserFinderService.class, Map.of("getUser", Maybe.just(sam))),
                "getCurrentGroupAndUserService", quiet(CurrentGroupAndUserService.class,
                        Map.of("getCurrentGroup", Maybe.just(new Group().setId("g1")))),
                "getLocationCheckInService", quiet(LocationCheckInService.class, Map.of("getLastCheckIn", Maybe.defer(() -> Maybe.just(last)))),
                "getPlaceMatcherService", quiet(PlaceMatcherService.class,
                        Map.of("getMatchingPlace", Maybe.just(new Place().setName("School")))),
                "getGeoProviderService", quiet(GeoProviderService.class, Map.of("reverseGeocode",
                        Maybe.just(new GeocodeAddress("1 Main St", "Springfield", "IL", 39.8, -89.6)))))));
        // setup() takes the activity through create, start and resume. The view passed in the
        // intent becomes the first backstack controller, which setNewUserId then points at kid-1.
        RingNavigatorActivity activity = Robolectric.buildActivity(RingNavigatorActivity.class,
                NavigatorActivity.createIntent(app, RingNavigatorActivity.class, new LastCheckinView())).setup().get();
        ((SwappableUserId) activity.getRouter().getBackstack().get(0).controller()).setNewUserId("kid-1");
        // At most 240 rounds of idle plus a 50 ms sleep, about 12 s. The loop ends early once the
        // card shows and does not assert, so callers check visibility themselves.
        for (int i = 0; i < 240 && !activity.findViewById(R.id.checkin_card).isShown(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return activity;
    }

    /**
     * The check-in is ten minutes old (10 × 60,000 ms), so it counts as recent. acknowledged tells
     * whether a parent already saw it.
     */
    private static CheckIn checkIn(boolean acknowledged) {
        return new CheckIn().setUserId("kid-1").setAcknowledged(acknowledged).setLocation(new Location()
                .setLat(39.8).setLon(-89.6).setObservedTimestamp(new Date(System.currentTimeMillis() - 10 * 60_000)));
    }

    @Test
    public void recentCheckInShowsItsPlaceAndOpensTheRecord() throws Exception {
        EventBus.getDefault().register(this);
        CheckIn checkIn = checkIn(false);
        RingNavigatorActivity activity = showCheckIn(checkIn);
        List<String> texts = Screen.texts(activity);
        // The texts are put in the failure message so a mismatch shows what the screen held.
        assertTrue(texts.toString(), texts.containsAll(List.of("Sam checked in", "At School")));

        activity.findViewById(R.id.btn_view_check_in).performClick();
        // Pumps the looper for up to 240 rounds, about 12 s, until onEvent has recorded the
        // request.
        for (int i = 0; i < 240 && opened.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The event must carry a CheckIn equal to the one the service answered with.
        assertEquals(checkIn, opened.get(0).getCheckIn());
    }

    @Test
    public void aCheckInAParentSawStaysHidden() throws Exception {
        // The card never shows here, so showCheckIn runs its full wait before the assert.
        RingNavigatorActivity activity = showCheckIn(checkIn(true));
        assertTrue(!activity.findViewById(R.id.checkin_card).isShown());
    }

    @Test
    public void swappingToAMemberWithNoNewCheckInHidesTheCard() throws Exception {
        RingNavigatorActivity activity = showCheckIn(checkIn(false));
        // Replaced before the swap, so the reload for kid-2 reads an acknowledged check-in through
        // the deferred Maybe. The user finder still answers Sam for any id.
        last = checkIn(true);
        ((SwappableUserId) activity.getRouter().getBackstack().get(0).controller()).setNewUserId("kid-2");
        // Waits up to 100 rounds, about 5 s, for the card to hide.
        for (int i = 0; i < 100 && activity.findViewById(R.id.checkin_card).isShown(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(!activity.findViewById(R.id.checkin_card).isShown());
    }
}
