package com.fenlazo.locator.presentation.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.fenlazo.locator.R;
import com.fenlazo.locator.app.RingAppProcess;
import com.fenlazo.locator.app.VerizonParentRingApplication;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.data.network.pubsub.impl.PubNubModule_ProvidePubNubFactory;
import com.fenlazo.locator.presentation.maintabs.places.addplace.AddPlaceActivity;
import com.fenlazo.locator.presentation.splash.SplashLauncher;
import com.fenlazo.ring.gatewaystub.GatewayStandIn;
import com.fenlazo.ring.commons.entities.event.GeofenceEvent;
import com.fenlazo.ring.commons.entities.event.LocationEvent;
import com.fenlazo.ring.gatewaystub.GatewayState;
import com.fenlazo.ring.pubnubstub.PubNubStandIn;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pubnub.api.PubNub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A child's dashboard in the started app, from its launcher, on the gateway and PubNub stand-ins: a
 * suggested place is offered, added or dismissed, a pick-me-up request shows on its card, and the events the family's phones publish update
 * the dashboard or show their notifications (a check-in's, tapped, opens the dashboard on Sam).
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the screenshots show the screen
@Config(application = VerizonParentRingApplication.class)
public class AlertsInTheAppTest {
    /**
     * Static so that the class-level start and end methods can reach them; both fields are set
     * only in start.
     */
    private static GatewayStandIn gateway;
    private static PubNubStandIn pubnub;
    private final Application app = ApplicationProvider.getApplicationContext();
    @Rule
    public final RingAppProcess process = new RingAppProcess();

    @BeforeClass
    public static void start() throws Exception {
        pubnub = new PubNubStandIn().start().useForApp();
        gateway = RingAppProcess.startGateway();
    }

    @AfterClass
    public static void end() {
        RingAppProcess.stopGateway(gateway);
        pubnub.stop();
        System.clearProperty(PubNubStandIn.PROPERTY_ORIGIN);
    }

    /** Pat signed in, with Sam's paired phone; the dashboard the launcher reaches, showing Sam. */
    private Activity samsDashboard() throws Exception {
        // Premium tier, a phone number for the second user of group fam-1 and a folder tying the
        // child user kid-1 to device d1 are set before the launcher runs. The number 5551234 is
        // the one the pick-me-up call later dials.
        GatewayState.Account account = RingAppProcess.signIn(gateway);
        account.pricingTier = "PREMIUM";
        gateway.state.groupUsers.get("fam-1").get(1).put("mdn", "5551234");
        // HashMap and ArrayList copies are mutable, unlike the results of Map.of and List.of.
        Map<String, Object> folder = new HashMap<>(Map.of("id", "f1", "displayName", "Sam", "userId", "kid-1", "paused", false,
                "devices", List.of(Map.of("id", "d1"))));
        gateway.state.groupFolders.put("fam-1", new ArrayList<>(List.of(folder)));
        // Only the splash launcher is built here; the activity it starts is picked up by next and
        // started by hand.
        Robolectric.buildActivity(SplashLauncher.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        Activity dashboard = next("the dashboard");
        RecyclerView users = dashboard.findViewById(R.id.dashboard_actionbar_recycle_view);
        // The recycler view is measured and laid out at 2000 by 200 on each poll, because without
        // a layout pass it creates no item views and the text search would find nothing.
        RingAppProcess.waitUntil("Sam is in the user bar", () -> {
            users.measure(0, 0);
            users.layout(0, 0, 2000, 200);
            return RingAppProcess.texts(users).contains("Sam");
        });
        click(users, "Sam");
        return dashboard;
    }

    /** Waits for the activity the app starts next, and starts it as the host would. */
    private Activity next(String what) throws InterruptedException {
        // peek leaves the intent in place so that getNextStartedActivity can consume it on the
        // next line.
        RingAppProcess.waitUntil(what + " opens", () -> shadowOf(app).peekNextStartedActivity() != null);
        return RingAppProcess.start(shadowOf(app).getNextStartedActivity());
    }

    /** Waits until the condition holds; failing, tells what the screen showed and which calls the gateway had. */
    private static void await(Activity screen, String what, java.util.function.BooleanSupplier condition) throws InterruptedException {
        // On timeout, the AssertionError is rethrown with the screen's texts and the gateway's
        // received calls added, keeping the original as its cause.
        try {
            RingAppProcess.waitUntil(what, condition);
        } catch (AssertionError e) {
            throw new AssertionError(what + ": " + RingAppProcess.texts(root(screen)) + " " + gateway.received(), e);
        }
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Clicks the innermost clickable view showing the text. */
    private static void click(View root, String text) {
        View target = find(root, text);
        assertTrue("nothing clickable shows " + text + " in " + RingAppProcess.texts(root), target != null);
        target.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth first: children are searched before the view itself, so the innermost match wins over
     * a clickable parent whose texts also contain the text. A view qualifies only if it is shown,
     * has click listeners and its texts contain the text; null means no view qualifies.
     */
    private static View find(View view, String text) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return view.isShown() && view.hasOnClickListeners() && RingAppProcess.texts(view).contains(text) ? view : null;
    }

    /**
     * button is a DialogInterface constant such as BUTTON_POSITIVE; the idle afterwards runs what
     * the click posts.
     */
    private static void answerDialog(int button) {
        AlertDialog dialog = RingAppProcess.alert();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aSuggestedPlaceIsOfferedAddedOrDismissed() throws Exception {
        // The card is expected to split the address at its first comma: "1 Main St" on one line
        // and "Springfield, NY" on the next.
        JsonObject suggestion = JsonParser.parseString("{\"id\":\"s1\",\"address\":\"1 Main St, Springfield, NY\","
                + "\"latLon\":{\"lat\":40.7,\"lon\":-74.0}}").getAsJsonObject();
        gateway.state.placeSuggestions.put("fam-1", new ArrayList<>(List.of(suggestion)));
        Activity dashboard = samsDashboard();
        await(dashboard, "the suggestion shows", () -> RingAppProcess.texts(root(dashboard)).contains("1 Main St\nSpringfield, NY"));
        assertTrue(RingAppProcess.texts(root(dashboard)).contains("Add a place alert for Sam?"));

        dashboard.findViewById(R.id.btn_add_suggested_place).performClick();
        Intent addPlace = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(AddPlaceActivity.class.getName(), addPlace.getComponent().getClassName());
        assertEquals("s1", addPlace.getStringExtra("PLACE_SUGGESTION_ID"));
        dashboard.findViewById(R.id.btn_dismiss).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        RingAppProcess.waitUntil("the suggestion is rejected", () -> suggestion.has("status"));
        assertEquals("REJECTED", suggestion.get("status").getAsString());
    }

    @Test
    public void samsPickMeUpRequestShowsOnTheDashboardAndIsDeclined() throws Exception {
        // A pending request from kid-1. Decline is expected to set pickupStatusEnum to DECLINED on
        // this same object.
        JsonObject request = JsonParser.parseString("{\"id\":\"p1\",\"riderUserId\":\"kid-1\",\"pickupStatusEnum\":\"PENDING\","
                + "\"location\":{\"lat\":40.7,\"lon\":-74.0}}").getAsJsonObject();
        gateway.state.pickups.put("fam-1", new ArrayList<>(List.of(request)));
        Activity dashboard = samsDashboard();
        View card = dashboard.findViewById(R.id.dash_pickmeup_holder);
        await(dashboard, "the pick-me-up card shows", () -> card.isShown()
                && RingAppProcess.texts(card).contains(app.getString(R.string.notification_pick_me_up, "Sam")));

        click(card, app.getString(R.string.pickmeup_decline_request));
        await(dashboard, "the request is declined", () -> request.get("pickupStatusEnum").getAsString().equals("DECLINED"));
    }

    @Test
    public void samsPickMeUpRequestIsAcceptedCalledNavigatedToAndFinished() throws Exception {
        // The request's location, lat 40.7 and lon -74.0, becomes the navigation URI
        // "geo:40.7,-74.0?q=40.7,-74.0" once the second dialog is accepted.
        JsonObject request = JsonParser.parseString("{\"id\":\"p2\",\"riderUserId\":\"kid-1\",\"pickupStatusEnum\":\"PENDING\","
                + "\"location\":{\"lat\":40.7,\"lon\":-74.0}}").getAsJsonObject();
        gateway.state.pickups.put("fam-1", new ArrayList<>(List.of(request)));
        Activity dashboard = samsDashboard();
        View card = dashboard.findViewById(R.id.dash_pickmeup_holder);
        await(dashboard, "the pick-me-up card shows", () -> card.isShown()
                && RingAppProcess.texts(card).contains(app.getString(R.string.pickmeup_accept_request)));

        click(card, app.getString(R.string.pickmeup_accept_request));
        answerDialog(DialogInterface.BUTTON_NEGATIVE); // not now: the trip does not share Pat's location
        await(dashboard, "the request is accepted", () -> request.get("pickupStatusEnum").getAsString().equals("ACCEPTED"));
        // Because of the negative answer above, the accepted request records shareLocation false.
        assertEquals(false, request.get("shareLocation").getAsBoolean());
        // The navigate dialog is a second alert that appears after the accept, so the test waits
        // until an alert is present and showing before answering it.
        await(dashboard, "the navigate dialog shows", () -> RingAppProcess.alert() != null
                && RingAppProcess.alert().isShowing());
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("geo:40.7,-74.0?q=40.7,-74.0", String.valueOf(shadowOf(dashboard).getNextStartedActivity().getData()));

        // After navigation the card offers a call that dials the number seeded in samsDashboard;
        // completing the trip must set COMPLETED.
        await(dashboard, "the card offers the call", () -> RingAppProcess.texts(card).contains(app.getString(R.string.pickmeup_call_button)));
        click(card, app.getString(R.string.pickmeup_call_button));
        Intent dial = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:5551234", dial.getAction() + " " + dial.getData());
        click(card, app.getString(R.string.pickmeup_complete_trip));
        await(dashboard, "the trip is finished", () -> request.get("pickupStatusEnum").getAsString().equals("COMPLETED"));
    }

    @Test
    public void eventsFromTheFamilysPhonesUpdateTheDashboardAndShowTheirNotifications() throws Exception {
        Activity dashboard = samsDashboard();
        // Takes the channel group of the first account in the gateway. The test waits until the
        // app has subscribed to it, then adds the managed-fam-1 channel so that the messages
        // published below reach the app.
        String group = gateway.state.accounts.values().iterator().next().pubnubChannelGroup;
        await(dashboard, "the dashboard listens to the family's events", () -> pubnub.subscribedGroups().contains(group));
        pubnub.addToGroup(group, "managed-fam-1");
        // A PubNub client from the app's own factory, given the managed keys, plays a family
        // phone. forceDestroy in finally releases it even if a publish throws.
        PubNub phone = PubNubModule_ProvidePubNubFactory.InstanceHolder.INSTANCE.get();
        try {
            phone.getConfiguration().setPublishKey("pub-managed").setSubscribeKey("sub-managed");
            publish(phone, "batteryState", "\"deviceId\":\"d1\",\"level\":42,\"status\":\"CHARGING\"");
            publish(phone, "location", "\"lat\":39.8,\"lon\":-89.6");
            publish(phone, "checkin", "\"id\":\"c1\",\"location\":{\"lat\":39.8,\"lon\":-89.6}");
            publish(phone, "geofence", "\"id\":\"g1\",\"direction\":\"" + GeofenceEvent.DIRECTION_ENTER + "\",\"place\":{\"id\":\"home\",\"name\":\"Home\"}");
            publish(phone, "pickMeUpChange", "\"id\":\"e1\",\"pickMeUpId\":\"p1\"");
        } finally {
            phone.forceDestroy();
        }

        // The battery level 42 from the batteryState event is formatted with the same string
        // resource the dashboard uses.
        String battery = app.getString(R.string.basic_info_battery, 42);
        await(dashboard, "the battery shows", () -> RingAppProcess.texts(root(dashboard)).contains(battery));
        // The check-in, the geofence enter at Home and the pick-me-up change must each post a
        // notification with these texts.
        List<String> expected = List.of(app.getString(R.string.notification_checkin, "Sam"),
                app.getString(R.string.notification_geofence_enter, "Sam", "Home"), app.getString(R.string.notification_pick_me_up, "Sam"));
        RingAppProcess.waitUntil("the notifications show", () -> notifications().containsAll(expected));
        // The location store's best location for kid-1 must be the published 39.8, -89.6.
        LocationEvent best = SdkProvisions.Companion.get().getLocationStore().observeBestLocation("kid-1").blockingFirst();
        assertEquals("39.8,-89.6", best.getLat() + "," + best.getLon());

        click(dashboard.findViewById(R.id.dashboard_actionbar_recycle_view), "Pat"); // the dashboard away from Sam
        // Only the notification whose text equals the check-in text has its content intent sent.
        for (Notification notification : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            if (expected.get(0).equals(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)))) {
                notification.contentIntent.send(); // the check-in's notification tapped
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The activity started by the tapped notification is started by hand; "Child" on its
        // screen shows that it opened on the child member.
        Activity opened = RingAppProcess.start(shadowOf(app).getNextStartedActivity());
        RingAppProcess.waitUntil("the dashboard on Sam", () -> RingAppProcess.texts(root(opened)).contains("Child"));
        com.fenlazo.start.Screen.show(opened, "ring-checkin-notification-opened");
    }

    /**
     * The fields are spliced into the event object as raw JSON members after userId and groupId,
     * so they must be comma-separated pairs without braces. sync blocks until the publish returns.
     */
    private static void publish(PubNub phone, String type, String fields) throws Exception {
        phone.publish().channel("managed-fam-1").message(JsonParser.parseString("{\"type\":\"" + type
                + "\",\"event\":{\"userId\":\"kid-1\",\"groupId\":\"fam-1\"," + fields + "}}")).sync();
    }

    /**
     * Collects EXTRA_TEXT from every posted notification; String.valueOf turns a missing text into
     * "null" instead of failing.
     */
    private List<String> notifications() {
        List<String> texts = new ArrayList<>();
        for (Notification notification : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            texts.add(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)));
        }
        return texts;
    }

}
