/*
 * Drives the started app through one child's map, opened by a MapAction for user kid-1, against a
 * gateway and a PubNub service that the class starts once and shares across its tests. Every test
 * goes through openSamsMap, which signs in and waits for the member sheet. Tests that need data
 * write it into the gateway's state before the map opens. Each test then acts on the screen and
 * polls with RingAppProcess.waitUntil until the views, the requests the gateway recorded or the
 * map's items match. Map items are read by walking the Conductor backstack down to the child
 * router that holds the map controller, then reading its PlainMapProvider.
 */
package com.fenlazo.locator.presentation.map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.test.core.app.ApplicationProvider;

import com.fenlazo.locator.R;
import com.fenlazo.locator.app.RingAppProcess;
import com.fenlazo.locator.app.VerizonParentRingApplication;
import com.fenlazo.locator.presentation.map.banner.LocationBannerView;
import com.fenlazo.locator.presentation.map.bottomsheet.BottomSheetMapView;
import com.fenlazo.locator.presentation.map.navigation.MapAction;
import com.fenlazo.ring.commons.ui.MovingViewPortBehavior;
import com.fenlazo.ring.commons.entities.User;
import com.fenlazo.ring.common.geo.map.PlainMapProvider;
import com.fenlazo.locator.data.network.pubsub.impl.PubNubModule_ProvidePubNubFactory;
import com.fenlazo.locator.presentation.map.conductor.BaseMapViewController;
import com.fenlazo.ring.gatewaystub.GatewayStandIn;
import com.fenlazo.ring.pubnubstub.PubNubStandIn;
import com.pubnub.api.PubNub;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A child's map in the started app, opened by the action the dashboard's location card sends: the
 * member sheet names the child, its refresh asks the child's device for its position now (through
 * the gateway) and the position the device publishes shows on the map, its call button dials the child, and its history lists the child's records by day, one
 * of them opening on the map (its position as the child's marker, with its place); the sheet pulled up to its end loads the week before.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the screenshots show the screen
@Config(application = VerizonParentRingApplication.class)
public class FamilyMapInTheAppTest {
    /**
     * Static and started once in newProcess, so anything a test writes into its state maps
     * (groupUsers, history, places) is still there for the tests that run after it in this class.
     */
    private static GatewayStandIn gateway;
    /**
     * Started and set for the app before the gateway starts. The refresh test reads the channel
     * groups the app subscribed to through it and adds a channel to one of them.
     */
    private static PubNubStandIn pubnub;

    /**
     * JUnit makes a new test instance for each test, so each test gets its own RingAppProcess
     * rule.
     */
    @Rule
    public final RingAppProcess process = new RingAppProcess();

    /**
     * PubNub is started and handed to the app with useForApp before the gateway starts. end stops
     * them in the reverse order.
     */
    @BeforeClass
    public static void newProcess() throws Exception {
        pubnub = new PubNubStandIn().start().useForApp();
        gateway = RingAppProcess.startGateway();
    }

    /**
     * Clearing PROPERTY_ORIGIN matters because system properties are JVM-wide, so the origin set
     * for this class would otherwise stay set for every class that runs after it.
     */
    @AfterClass
    public static void end() {
        RingAppProcess.stopGateway(gateway);
        pubnub.stop();
        System.clearProperty(PubNubStandIn.PROPERTY_ORIGIN);
    }

    /**
     * Gives the group's second user (index 1 of fam-1) the number 5550100 before the map opens;
     * callDialsTheChild expects exactly that number as tel:5550100. The map then opens for kid-1
     * named Sam, and the wait ends once member_name exists and shows that name.
     */
    private static Activity openSamsMap() throws Exception {
        RingAppProcess.signIn(gateway);
        gateway.state.groupUsers.get("fam-1").get(1).put("mdn", "5550100");
        Activity map = RingAppProcess.open(new MapAction(new User().setId("kid-1").setName("Sam")));
        // The description argument is built once, before polling starts, so on a timeout it
        // reports the screen's texts as they were when the wait began.
        RingAppProcess.waitUntil("member sheet " + RingAppProcess.texts(map.getWindow().getDecorView()),
                () -> map.findViewById(R.id.member_name) != null && RingAppProcess.texts(map.findViewById(R.id.member_name)).contains("Sam"));
        return map;
    }

    @Test
    public void refreshLocatesTheChildNowAndThePositionThatComesBackShowsOnTheMap() throws Exception {
        Activity map = openSamsMap();
        // A tap on refresh should make the app send a locate request, which the gateway records
        // under the user id.
        map.findViewById(R.id.member_refresh).performClick();
        RingAppProcess.waitUntil("locate requests " + gateway.state.locateRequests,
                () -> gateway.state.locateRequests.containsKey("kid-1"));
        // The first request recorded for the child.
        JsonObject sent = gateway.state.locateRequests.get("kid-1").get(0);
        // Joining both fields lets one assertion check them together: groupId "fam-1" and trigger
        // "REFRESH" give "fam-1 REFRESH".
        assertEquals("fam-1 REFRESH", sent.get("groupId").getAsString() + " " + sent.get("trigger").getAsString());

        // Sam's phone answers over PubNub, on the family's channel group
        String group = gateway.state.accounts.values().iterator().next().pubnubChannelGroup;
        // The group is the channel group of the first account in the gateway's state. Publishing
        // before the app has subscribed could go unheard, because PubNub does not deliver to a
        // subscriber messages published before it subscribed.
        RingAppProcess.waitUntil("the app listens to the family's events", () -> pubnub.subscribedGroups().contains(group));
        // Putting managed-fam-1 into the group makes a publish on that channel reach the app's
        // subscription to the group.
        pubnub.addToGroup(group, "managed-fam-1");
        // A client from the module's provider, set up below with its own publish and subscribe
        // keys so that it publishes as the child's phone.
        PubNub phone = PubNubModule_ProvidePubNubFactory.InstanceHolder.INSTANCE.get();
        try {
            phone.getConfiguration().setPublishKey("pub-managed").setSubscribeKey("sub-managed");
            // The message is a Gson tree: type "location", with an event carrying the child's user
            // id, group and coordinates. sync() blocks until the publish has finished.
            phone.publish().channel("managed-fam-1").message(com.google.gson.JsonParser.parseString("{\"type\":\"location\","
                    + "\"event\":{\"userId\":\"kid-1\",\"groupId\":\"fam-1\",\"lat\":39.8,\"lon\":-89.6}}")).sync();
        } finally {
            // Runs in finally, so the client's resources are released even if the publish throws.
            phone.forceDestroy();
        }
        // shows compares doubles exactly, so the marker must sit at exactly 39.8, -89.6.
        RingAppProcess.waitUntil("Sam's marker at the answer", () -> shows(map, 39.8, -89.6));
    }

    @Test
    public void theBannerShowingMovesNotTheMapsViewPort() throws Exception {
        Activity map = openSamsMap();
        // The controller on top of the activity's router, taken to be the bottom-sheet map.
        BottomSheetMapView sheetMap = (BottomSheetMapView) RingAppProcess.top(map);
        // Collects every y the map container's MovingViewPortBehavior reports to its listeners. If
        // it stays empty, the viewport never moved.
        List<Integer> heard = new ArrayList<>();
        ((MovingViewPortBehavior) ((CoordinatorLayout.LayoutParams) map.findViewById(R.id.map_container).getLayoutParams())
                .getBehavior()).addListener((y, dY) -> heard.add(y));
        ((LocationBannerView) sheetMap.getChildRouter(sheetMap.tamperBannerContainer).getBackstack().get(0).controller())
                .showLocationOff(); // Sam's phone has its location off
        // The banner has a height only after layout, so the assertion below runs once the banner
        // has actually taken up space.
        RingAppProcess.waitUntil("the banner shows", () -> map.findViewById(R.id.location_banner).getHeight() > 0);
        com.fenlazo.start.Screen.show(map, "ring-map-location-off");
        assertEquals(List.of(), heard); // the sheet stayed where it was
    }

    /** Whether the sheet's map has an item (a member's marker or a place) at that position. */
    private static boolean shows(Activity map, double lat, double lon) {
        // Walks each screen on the backstack and each of its child routers. It returns the result
        // for the first router whose "MapViewController"-tagged controller is a
        // BaseMapViewController, so later routers are not checked even when that result is false.
        for (com.bluelinelabs.conductor.RouterTransaction screen : ((com.fenlazo.ring.commons.base.ConductorActivity) map).getRouter().getBackstack()) {
            for (com.bluelinelabs.conductor.Router router : screen.controller().getChildRouters()) {
                if (router.getControllerWithTag("MapViewController") instanceof BaseMapViewController) {
                    PlainMapProvider shown = (PlainMapProvider) ((BaseMapViewController<?, ?>) router.getControllerWithTag("MapViewController")).mapProvider;
                    // Exact double equality: an item at 39.8017, -89.6436 matches only those same
                    // two values.
                    return shown.getItems().stream().anyMatch(item -> item.getPosition().getLat() == lat && item.getPosition().getLon() == lon);
                }
            }
        }
        // Reached when no screen holds a map controller yet, so a waitUntil around shows keeps
        // polling.
        return false;
    }

    @Test
    public void callDialsTheChild() throws Exception {
        Activity map = openSamsMap();
        map.findViewById(R.id.member_call).performClick();
        // Running the main looper's queued work lets the click's posted work start the dial intent
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Application app = ApplicationProvider.getApplicationContext();
        Intent dial = shadowOf(app).getNextStartedActivity();
        // ACTION_DIAL with the number given to the member in openSamsMap.
        assertEquals(List.of(Intent.ACTION_DIAL, "tel:5550100"), List.of(dial.getAction(), dial.getDataString()));
    }

    @Test
    public void historyByDayListsTheRecordAndOpensItOnTheMap() throws Exception {
        // One record observed 60,000 ms (one minute) ago. Its timestamp is formatted with
        // Locale.US, which gives ASCII digits such as 2024-01-01T10:15:00.000+0000. Both seeds use
        // new ArrayList and HashMap because List.of and Map.of alone are immutable.
        gateway.state.history.put("kid-1", new java.util.ArrayList<>(List.of(com.google.gson.JsonParser.parseString(
                "{\"id\":\"r1\",\"type\":\"location\",\"location\":{\"lat\":39.8017,\"lon\":-89.6436,\"accuracyMeters\":20,"
                        + "\"observedTimestamp\":\"" + new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", java.util.Locale.US)
                        .format(new java.util.Date(System.currentTimeMillis() - 60_000)) + "\"}}").getAsJsonObject())));
        // The place's centre is about 0.0003° of latitude and 0.0004° of longitude from the
        // record. That is roughly 33 m and 34 m, or about 50 m in all, which is inside its 200 m
        // radius.
        gateway.state.places.put("fam-1", new java.util.ArrayList<>(List.of(new java.util.HashMap<>(java.util.Map.of("id", "p1",
                "name", "School", "address", "1 Main St", "latitude", 39.802, "longitude", -89.644, "radiusMeters", 200)))));
        Activity map = openSamsMap();
        androidx.recyclerview.widget.RecyclerView days = map.findViewById(R.id.history_container).findViewById(R.id.recycler_view);
        // The wait ends once the day list shows the place's address.
        RingAppProcess.waitUntil("history " + RingAppProcess.texts(days), () -> RingAppProcess.texts(days).contains("1 Main St"));

        // Only rows that are laid out are children of the RecyclerView. With one record, the
        // single row that shows the address gets the click.
        for (int i = 0; i < days.getChildCount(); i++) {
            if (RingAppProcess.texts(days.getChildAt(i)).contains("1 Main St")) days.getChildAt(i).performClick();
        }
        RingAppProcess.waitUntil("record " + RingAppProcess.texts(map.getWindow().getDecorView()),
                () -> map.findViewById(R.id.action_row_single_history_item) != null);
        // Both the record's position and the place's centre must be items on the map.
        RingAppProcess.waitUntil("the record's position and its place on the map", () -> shows(map, 39.8017, -89.6436)
                && shows(map, 39.802, -89.644));
        com.fenlazo.start.Screen.show(map, "ring-history-record");
    }

    @Test
    public void expandingTheHistoryLoadsTheWeekBefore() throws Exception {
        // The record is 10 × 24 × 3,600,000 = 864,000,000 ms (ten days) old, which puts it outside
        // the week the history shows first.
        gateway.state.history.put("kid-1", new java.util.ArrayList<>(List.of(com.google.gson.JsonParser.parseString(
                "{\"id\":\"r2\",\"type\":\"location\",\"location\":{\"lat\":39.7817,\"lon\":-89.6501,\"accuracyMeters\":20,"
                        + "\"observedTimestamp\":\"" + new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", java.util.Locale.US)
                        .format(new java.util.Date(System.currentTimeMillis() - 10L * 24 * 3_600_000)) + "\"}}").getAsJsonObject())));
        Activity map = openSamsMap();
        androidx.recyclerview.widget.RecyclerView days = map.findViewById(R.id.history_container).findViewById(R.id.recycler_view);
        RingAppProcess.waitUntil("first week " + RingAppProcess.texts(days), () -> days.getChildCount() > 0);
        // The text checked here must be missing from the first week's rows. The wait below expects
        // it once the sheet is expanded.
        assertEquals(false, RingAppProcess.texts(days).toString().contains("5 Oak Ave"));

        // Setting the bottom sheet to STATE_EXPANDED is the step after which the older week is
        // expected to load.
        com.google.android.material.bottomsheet.BottomSheetBehavior.from(map.findViewById(R.id.bottom_sheet))
                .setState(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED);
        RingAppProcess.waitUntil("history " + RingAppProcess.texts(days), () -> RingAppProcess.texts(days).toString().contains("5 Oak Ave"));
    }
}
