/*
 * Launches the child member card through the navigator with a provisions stub that answers the
 * services the card uses. These are a group holding one member with a chosen sharing setting, the
 * member's user, and a last location. They also include a geocoder whose reverse lookup returns a
 * fixed address, and a location request service that records each request. Each test calls
 * showCard, then reads the card's texts or taps a button. The first checks the address, time and
 * accuracy, and that refresh records one request. The second checks that a member who does not
 * share sees the request panel text. The third checks that navigate starts an activity with
 * directions to the position.
 */
package com.fenlazo.locator.presentation.maintabs.home.member;

import static com.fenlazo.locator.presentation.dashboard.QuietServices.quiet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.location.LocationRequestService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.data.stores.LocationStore;
import com.fenlazo.locator.navigation.RingNavigatorActivity;
import com.fenlazo.ring.common.AppType;
import com.fenlazo.ring.common.geo.GeocodeAddress;
import com.fenlazo.ring.common.geo.impl.MapQuestGeoProviderServiceImpl;
import com.fenlazo.ring.common.geo.map.GeoProviderService;
import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.commons.entities.GroupMember;
import com.fenlazo.ring.commons.entities.LocationSharingSetting;
import com.fenlazo.ring.commons.entities.User;
import com.fenlazo.ring.commons.entities.UserRole;
import com.fenlazo.ring.commons.entities.event.LocationEvent;
import com.fenlazo.start.Screen;
import com.fenlazo.util.android.FenlaZoApplication;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The child dashboard's member card on the new location API: it shows the member's last location
 * (its address from the geocoder, time, accuracy) and its refresh asks the member's device for a fresh one.
 */
@RunWith(RobolectricTestRunner.class)
public class ChildFamilyMemberViewTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * Each location request as userId/trigger, appended by the stub service.
     */
    private final List<String> requested = new ArrayList<>();

    /**
     * Builds group g1 with the single member kid-1, whose sharing setting is the one given. The
     * role is just the first UserRole constant.
     */
    private Group family(LocationSharingSetting sharing) {
        GroupMember member = new GroupMember("kid-1", UserRole.values()[0]).setLocationSharingSetting(sharing);
        List<GroupMember> members = new ArrayList<>();
        members.add(member);
        return new Group().setId("g1").setMembers(members);
    }

    /** The app's geo provider, whose geocoder knows the address at the member's position. */
    private static GeoProviderService geoProvider() {
        // Only reverseGeocode is replaced, with a fixed address at the coordinates the first test
        // uses. Every other interface call is forwarded to the real implementation through
        // reflection.
        GeoProviderService real = new MapQuestGeoProviderServiceImpl();
        return (GeoProviderService) Proxy.newProxyInstance(GeoProviderService.class.getClassLoader(), new Class<?>[]{GeoProviderService.class},
                (proxy, method, args) -> method.getName().equals("reverseGeocode")
                        ? Maybe.just(new GeocodeAddress("1 Main St", "Springfield", "IL", 39.8, -89.6)) : method.invoke(real, args));
    }

    /**
     * Sets the app context, the parent app type and the provisions before the card is launched.
     * The launch intent is then taken from the activities the application recorded as started, and
     * Robolectric builds the activity from it.
     */
    private RingNavigatorActivity showCard(Group group, LocationEvent last) {
        FenlaZoApplication.setAppContext(app);
        AppType.Companion.set(AppType.PARENT);
        User sam = new User().setId("kid-1").setName("Sam");
        // Each map key names the provisions method whose value it supplies. The location request
        // service is written as a lambda, which makes it a single-method interface.
        SdkProvisions.Companion.set(quiet(SdkProvisions.class, Map.of(
                "getContext", app,
                "getGeoProviderService", geoProvider(),
                "getCurrentGroupAndUserService", quiet(CurrentGroupAndUserService.class, Map.of("getCurrentGroup", Maybe.just(group))),
                "getUserFinderService", quiet(UserFinderService.class, Map.of("getGroupMember", Maybe.just(sam))),
                "getLocationStore", quiet(LocationStore.class, Map.of("getBestLocation", last)),
                "getLocationRequestService", (LocationRequestService) (userId, trigger) -> {
                    requested.add(userId + "/" + trigger);
                    return Completable.complete();
                })));
        RingNavigatorActivity.Companion.launch(app, new ChildFamilyMemberView("kid-1", "Sam", true));
        RingNavigatorActivity activity = Robolectric.buildActivity(RingNavigatorActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // Idles the looper up to 40 times rather than once, so work posted by earlier work also
        // runs before the card is read.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void cardShowsTheMembersLastLocationAndRefreshAsksForANewOne() throws Exception {
        // Set to five minutes before now; the expected time text is formatted from this same
        // instant.
        Date observed = new Date(System.currentTimeMillis() - 5 * 60_000);
        LocationEvent last = new LocationEvent().setLat(39.8).setLon(-89.6).setAccuracyMeters(12.0).setLocationObservedTime(observed);
        RingNavigatorActivity activity = showCard(family(LocationSharingSetting.SHARE_WITH_ALL), last);

        List<String> texts = Screen.texts(activity);
        // The address is expected as a street line and a city-state line, and the accuracy of 12.0
        // meters as "(±12 m)". The list of texts serves as the failure message.
        assertTrue(texts.toString(), texts.containsAll(List.of("Sam", "1 Main St", "Springfield, IL",
                WhereUtil.formatTime(observed.getTime(), activity), "(±12 m)")));
        activity.findViewById(com.fenlazo.locator.R.id.refresh_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one request was made, for the member, with the REFRESH trigger.
        assertEquals(List.of("kid-1/REFRESH"), requested);
    }

    @Test
    public void memberNotSharingTheirLocationGetsTheRequestPanel() throws Exception {
        // DO_NOT_SHARE sets up the panel case; this location has no observed time.
        RingNavigatorActivity activity = showCard(family(LocationSharingSetting.DO_NOT_SHARE), new LocationEvent().setLat(1).setLon(2));

        assertTrue(Screen.texts(activity).toString(), Screen.texts(activity).contains("Sam is not sharing their location"));
    }

    @Test
    public void navigateOpensDirectionsToTheMember() {
        showCard(family(LocationSharingSetting.SHARE_WITH_ALL), new LocationEvent().setLat(39.8).setLon(-89.6))
                .findViewById(com.fenlazo.locator.R.id.btn_navigate).performClick();

        // The directions link carries the member's latitude and longitude, in that order, as its
        // destination.
        assertEquals("http://maps.google.com/maps?daddr=39.8,-89.6", shadowOf(app).getNextStartedActivity().getDataString());
    }
}
