/*
 * Runs the whole app against one gateway shared by the class and reaches Sam's controls the way a
 * user does. samsDashboard launches the app, picks Sam in the user picker and waits for his
 * controls. Each test writes gateway.state before or after signIn, taps a card and follows the
 * screen it opens. opened starts the next activity the application launched and returns its top
 * controller, while shown and editor wait on the top controller of a given activity. Checks on
 * saving read the same gateway.state maps back, and flags a test turns on are reset in finally
 * blocks.
 */
package com.fenlazo.locator.presentation.dashboard.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.Router;
import com.fenlazo.locator.R;
import com.fenlazo.locator.app.RingAppProcess;
import com.fenlazo.locator.app.VerizonParentRingApplication;
import com.fenlazo.locator.presentation.maintabs.places.PlacesInTheAppTest;
import com.fenlazo.locator.presentation.map.AddPlaceIndicator;
import com.fenlazo.ring.commons.base.ConductorActivity;
import com.fenlazo.ring.gatewaystub.GatewayStandIn;
import com.fenlazo.ring.commons.clientflags.ClientFlags;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The dashboard's control cards in the started app: the signed-in parent picks Sam on the dashboard,
 * and each of Sam's control cards opens Sam's screen of it (usage limits: for a tablet the tablet's
 * limits, for a kids-plan child the kids plan's; location alerts: on a free plan the premium offer, on a premium plan the alerts landing,
 * where Sam's schedule checks are added and edited; for Sam's paired phone the family's places, where after a row's alert
 * switch another place opens with its own name, address and radius, and its edit, saved, leaves the places shown when the
 * dashboard comes back; for Sam with no paired phone, Sam's pairing status); the tamper
 * banner of Sam's phone with location off opens Sam's tamper screen; a geofence-anomaly rule the service proposes
 * shows its card, whose accept the gateway keeps.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the screenshots show the screen
@Config(application = VerizonParentRingApplication.class)
public class DashboardControlsInTheAppTest {
    private static GatewayStandIn gateway;
    @Rule public final RingAppProcess process = new RingAppProcess();

    @BeforeClass
    public static void start() throws Exception {
        gateway = RingAppProcess.startGateway();
    }

    @AfterClass
    public static void end() {
        RingAppProcess.stopGateway(gateway);
    }

    /** From the launcher to the dashboard of the signed-in parent, who picks Sam; Sam's controls are shown. */
    public static Activity samsDashboard() throws Exception {
        // The intent from launch is started as the dashboard activity itself.
        Intent next = RingAppProcess.launch();
        Activity dashboard = RingAppProcess.start(next);
        RingAppProcess.waitUntil("the user picker shows Sam", () -> texts(dashboard).contains("Sam"));
        List<View> found = new ArrayList<>();
        // The cast is sound because found is created as an ArrayList. The first match's parent,
        // taken as the picker row, gets the click.
        dashboard.getWindow().getDecorView().findViewsWithText((ArrayList<View>) found, "Sam", View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).performClick();
        RingAppProcess.waitUntil("Sam's controls", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the picker's debounce
            return texts(dashboard).contains("Sam's controls");
        });
        return dashboard;
    }

    public static List<String> texts(Activity activity) {
        return RingAppProcess.texts(activity.getWindow().getDecorView());
    }

    /** The screen on top of the activity the dashboard started next. */
    static Controller opened(Activity from) throws Exception {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the one-element array keeps the
        // first one found. The array also lets the lambda assign it.
        RingAppProcess.waitUntil("a screen opens", () -> next[0] != null || (next[0] = shadowOf(from.getApplication()).getNextStartedActivity()) != null);
        Router router = ((ConductorActivity) RingAppProcess.start(next[0])).getRouter();
        // The last backstack entry is the controller on top.
        return router.getBackstack().get(router.getBackstackSize() - 1).controller();
    }

    private static void click(Activity dashboard, int card) {
        // Each control card holds a view with id root that takes the click. The idle lets the
        // click's work run on the main looper.
        dashboard.findViewById(card).findViewById(R.id.root).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void usageLimitsCardOpensSamsLimitsWithTheGatewaysDataLimit() throws Exception {
        // Limits are keyed as group/member, here fam-1/kid-1. A usage of 0.5 against a threshold
        // of 2.0 is what the screen shows as "0.5 of 2.0 GB used".
        gateway.state.limits.put("fam-1/kid-1", new ArrayList<>(List.of(JsonParser.parseString(
                "{\"type\":\"DATA\",\"enabled\":true,\"threshold\":2.0,\"currentUsage\":0.5}").getAsJsonObject())));
        RingAppProcess.signIn(gateway);
        Activity dashboard = samsDashboard();

        click(dashboard, R.id.usage_limits_control_container);
        Controller limits = opened(dashboard);
        RingAppProcess.waitUntil("Sam's data limit", () -> RingAppProcess.texts(limits.getView()).contains("0.5 of 2.0 GB used"));
        // Screen.show gives back the screen's texts, which must include all five limit rows.
        assertTrue(com.fenlazo.start.Screen.show(limits.getActivity(), "ring-usage-limits").containsAll(List.of(
                "Time restrictions", "Data limit", "Purchase limit", "Text limit", "Call limit")));
    }

    @Test
    public void usageLimitsCardOfATabletOpensTheTabletLimits() throws Exception {
        RingAppProcess.signIn(gateway);
        // Changed after signIn but before the dashboard loads. The user at index 1 of fam-1 is
        // marked as a tablet.
        gateway.state.groupUsers.get("fam-1").get(1).put("tablet", true);
        gateway.state.groupFolders.remove("fam-1"); // the tablet not paired
        Activity dashboard = samsDashboard();

        click(dashboard, R.id.usage_limits_control_container);
        Controller limits = opened(dashboard);
        String unpaired = dashboard.getString(R.string.usage_limits_time_limits_tablet_subtitle_unpaired);
        RingAppProcess.waitUntil("the tablet's time row", () -> RingAppProcess.texts(limits.getView()).contains(unpaired));
    }

    @Test
    public void usageLimitsCardOfAKidsPlanChildOpensTheKidsPlanLimits() throws Exception {
        RingAppProcess.signIn(gateway);
        gateway.state.groupUsers.get("fam-1").get(1).put("carrierFeatures", Map.of("kidsPlanChild", true)); // Sam's line
        // The flag is process-wide; finally turns it off even when a wait fails.
        ClientFlags.get().kidsPlanEnabled = true;
        try {
            Activity dashboard = samsDashboard();
            // The card's text changes for a kids-plan line, so this is awaited before the tap.
            RingAppProcess.waitUntil("the kids plan's card", () -> texts(dashboard).contains("Set limits for the kids plan line"));
            click(dashboard, R.id.usage_limits_control_container);
            Controller limits = opened(dashboard);
            RingAppProcess.waitUntil("the kids plan's limits", () -> RingAppProcess.texts(limits.getView()).contains(
                    limits.getResources().getString(R.string.usage_limits_time_limits_kids_plan_title)));
            assertTrue(com.fenlazo.start.Screen.show(limits.getActivity(), "ring-kids-plan-limits").containsAll(List.of("Data limit", "Purchase limit")));
        } finally {
            ClientFlags.get().kidsPlanEnabled = false;
        }
    }

    @Test
    public void locationAlertsCardOfAFreePlanOffersPremium() throws Exception {
        RingAppProcess.signIn(gateway);
        Activity dashboard = samsDashboard();
        click(dashboard, R.id.location_alerts_control_container);
        Controller alerts = opened(dashboard);
        // Compares exact texts: on the free tier the screen shows only the upgrade message and its
        // button.
        assertEquals(List.of("Upgrade to Premium to know when Sam arrives at or leaves a place.", "Upgrade"),
                RingAppProcess.texts(alerts.getView()));
    }

    @Test
    public void locationAlertsCardOfAPremiumPlanOpensTheLandingWhereSamsScheduleChecksAreAddedAndEdited() throws Exception {
        // signIn returns the account, whose pricingTier is set to PREMIUM.
        RingAppProcess.signIn(gateway).pricingTier = "PREMIUM";
        Map<String, Object> check = new HashMap<>();
        check.put("id", "c1");
        check.put("daysOfWeek", List.of("MONDAY"));
        // 54000 seconds into the day is 15 hours, shown as 3:00 PM.
        check.put("secondInDay", 54000);
        List<Map<String, Object>> checks = new ArrayList<>(List.of(check));
        gateway.state.scheduleChecks.put("fam-1/kid-1", checks);
        gateway.state.groupFolders.put("fam-1", new ArrayList<>(List.of(new HashMap<>(Map.of("id", "f1", "displayName", "Sam",
                "userId", "kid-1", "paused", false, "devices", List.of(Map.of("id", "d1"))))))); // Sam's paired phone
        Activity dashboard = samsDashboard();
        click(dashboard, R.id.location_alerts_control_container);
        // The single check makes the landing read "1 alert added". Its row opens Sam's schedule
        // check list.
        shown(dashboard, "the alerts landing", "1 alert added").findViewById(R.id.schedule_check_item).performClick();
        View list = shown(dashboard, "Sam's schedule checks", "3:00 PM · Mon");

        list.findViewById(R.id.schedule_check_add).performClick(); // a new check at 3 PM; Tuesday picked
        // The new check opens at 3:00 PM, and child 2 of the day picker must give TUESDAY, as the
        // assert below expects.
        View editor = editor(dashboard, "the new check");
        ((ViewGroup) editor.findViewById(R.id.day_picker)).getChildAt(2).performClick();
        editor.findViewById(R.id.save_new_schedule_button).performClick();
        // checks is the very list placed in gateway.state, so the saved check shows up in it.
        RingAppProcess.waitUntil("the gateway holds the new check", () -> checks.size() == 2);
        assertEquals(List.of("TUESDAY"), checks.get(1).get("daysOfWeek"));

        click(shown(dashboard, "the list after saving", "3:00 PM · Mon"), "3:00 PM · Mon"); // Monday's check also on Wednesday
        editor = editor(dashboard, "Monday's check");
        ((ViewGroup) editor.findViewById(R.id.day_picker)).getChildAt(3).performClick();
        editor.findViewById(R.id.update_schedule_button).performClick();
        RingAppProcess.waitUntil("the gateway holds the edited check", () -> List.of("MONDAY", "WEDNESDAY").equals(checks.get(0).get("daysOfWeek")));
    }

    /** The schedule-check editor the list opened in its own activity, once it shows the time. */
    private static View editor(Activity from, String what) throws Exception {
        Controller editor = opened(from);
        RingAppProcess.waitUntil(what, () -> {
            shadowOf(Looper.getMainLooper()).idle();
            // The controller's view is null until it is created, so that is checked before its
            // texts are read.
            return editor.getView() != null && RingAppProcess.texts(editor.getView()).contains("3:00 PM");
        });
        return editor.getView();
    }

    @Test
    public void locationAlertsOfSamsPairedPhoneOpenTheFamilysPlaces() throws Exception {
        RingAppProcess.signIn(gateway).pricingTier = "PREMIUM";
        // The paired folder for kid-1 is what sends the place alerts row to the places tab.
        gateway.state.groupFolders.put("fam-1", new ArrayList<>(List.of(new HashMap<>(Map.of("id", "f1", "displayName", "Sam",
                "userId", "kid-1", "paused", false, "devices", List.of(Map.of("id", "d1")))))));
        gateway.state.places.put("fam-1", new ArrayList<>(List.of(new HashMap<>(Map.of("id", "p1", "name", "Home",
                "latitude", 39.78, "longitude", -89.65, "radiusMeters", 200)), new HashMap<>(Map.of("id", "p2", "name", "School",
                "address", "1 Main St, Springfield, IL", "latitude", 39.8017, "longitude", -89.6436, "radiusMeters", 300)))));
        Activity dashboard = samsDashboard();
        click(dashboard, R.id.location_alerts_control_container);
        shown(dashboard, "the alerts landing", "Place alerts").findViewById(R.id.location_alert_item).performClick();
        View places = shown(dashboard, "Sam's places", "Home");
        assertTrue(RingAppProcess.top(dashboard) instanceof com.fenlazo.locator.presentation.maintabs.places.PlacesTabView);

        // Counts the place loads so far, so the wait below can see one more after the switch.
        long loads = gateway.received().stream().filter("GET /v1/groups/fam-1/places"::equals).count();
        RecyclerView list = places.findViewById(R.id.recycler_view);
        PlacesInTheAppTest.rowOf(list, "Home").findViewById(R.id.place_alerts_switch).performClick(); // Home's alerts on
        // Needs both a fresh load and Home's stored settings with notifyOnEnter=true. Index 0 is
        // Home.
        RingAppProcess.waitUntil("the places loaded again", () -> gateway.received().stream().filter("GET /v1/groups/fam-1/places"::equals).count() > loads
                && String.valueOf(gateway.state.places.get("fam-1").get(0).get("settings")).contains("notifyOnEnter=true"));
        PlacesInTheAppTest.rowOf(list, "School").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent[] next = new Intent[1];
        // The place editor is started from the dashboard activity itself, not the application, so
        // its shadow is polled here.
        RingAppProcess.waitUntil("the place editor opens", () -> next[0] != null || (next[0] = shadowOf(dashboard).getNextStartedActivity()) != null);
        Activity edit = RingAppProcess.start(next[0]);
        EditText name = edit.findViewById(R.id.edit_text_place_name);
        RingAppProcess.waitUntil("School's name " + name.getText(), () -> name.getText().toString().equals("School"));
        assertEquals("1 Main St, Springfield, IL", ((EditText) edit.findViewById(R.id.edit_text_place_address)).getText().toString());
        // The radius is read from the indicator and may differ from 300 by at most 1.
        assertEquals(300, ((AddPlaceIndicator) edit.findViewById(R.id.map_add_place_view)).getRadiusMeters(), 1);
        com.fenlazo.start.Screen.show(edit, "ring-place-editor-school");

        name.setText("Old school"); // saved, back on the dashboard
        shadowOf(edit).clickMenuItem(R.id.action_save);
        // Index 1 of fam-1's places is School.
        RingAppProcess.waitUntil("the gateway holds Old school", () -> "Old school".equals(gateway.state.places.get("fam-1").get(1).get("name")));
        // leaveAndReopen brings the dashboard back, after which the places list must show again.
        RingAppProcess.leaveAndReopen(dashboard);
        shown(dashboard, "Sam's places again", "Home");
        com.fenlazo.start.Screen.show(dashboard, "ring-places-after-edit");
    }

    @Test
    public void locationAlertsOfSamWithNoPairedPhoneOpenSamsPairingStatus() throws Exception {
        RingAppProcess.signIn(gateway).pricingTier = "PREMIUM";
        gateway.state.groupFolders.remove("fam-1");
        Activity dashboard = samsDashboard();
        click(dashboard, R.id.location_alerts_control_container);
        shown(dashboard, "the alerts landing", "Place alerts").findViewById(R.id.location_alert_item).performClick();
        Controller status = opened(dashboard);
        RingAppProcess.waitUntil("Sam's pairing status", () -> RingAppProcess.texts(status.getView()).contains(
                status.getResources().getString(R.string.adaptive_pair_finish_setup, "Sam")));
    }

    @Test
    public void theTamperBannerOfSamWithLocationOffOpensSamsTamperScreen() throws Exception {
        RingAppProcess.signIn(gateway);
        // The location flag on Sam's device, isLocationStaleOrUnavailable, is what the banner
        // below reports as location being off.
        gateway.state.groupFolders.put("fam-1", new ArrayList<>(List.of(new HashMap<>(Map.of("id", "f1", "displayName", "Sam", "userId", "kid-1",
                "paused", false, "devices", List.of(Map.of("id", "d1", "name", "Sam's phone", "stateFlags", Map.of("isLocationStaleOrUnavailable", true))))))));
        Activity dashboard = samsDashboard();
        RingAppProcess.waitUntil("the tamper banner", () -> texts(dashboard).contains("Location is off on Sam's phone."));
        // Searches the whole window for the Fix text and clicks the first match.
        click(dashboard.getWindow().getDecorView(), "Fix");
        Controller tamper = opened(dashboard); // the app's tamper action opens the companion screen of Sam's phone
        RingAppProcess.waitUntil("Sam's tamper screen", () -> tamper.getView() != null && RingAppProcess.texts(tamper.getView())
                .contains(tamper.getResources().getString(R.string.companion_location_tampered_title, "Sam")));
    }

    @Test
    public void aProposedGeofenceAnomalyRuleShowsItsCardAndItsAcceptIsKept() throws Exception {
        ClientFlags.get().geofenceAnomaliesEnabled = true;
        try {
            // startTime 30600 s is 8:30 AM and endTime 54000 s is 3:00 PM. Adding the 900 s grace
            // period to the end time gives 3:15 PM, and MONDAY is shown as M.
            JsonObject rule = JsonParser.parseString("{\"id\":\"r1\",\"daysOfWeek\":[\"MONDAY\"],\"startTime\":30600,"
                    + "\"endTime\":54000,\"gracePeriod\":900}").getAsJsonObject();
            // The gateway later writes the status into this same JsonObject, which is why rule is
            // kept.
            RingAppProcess.signIn(gateway).geofenceAnomalyRules.add(rule);
            Activity dashboard = samsDashboard();
            RingAppProcess.waitUntil("the anomaly card", () -> texts(dashboard).contains(
                    "Sam is usually somewhere else on M from 8:30 AM to 3:00 PM. Get an alert if Sam isn't there by 3:15 PM?"));
            ViewGroup card = dashboard.findViewById(R.id.location_anomalies_card);
            // Brings the whole card on screen so the screenshot includes it.
            card.requestRectangleOnScreen(new android.graphics.Rect(0, 0, card.getWidth(), card.getHeight()), true);
            com.fenlazo.start.Screen.show(dashboard, "ring-geofence-anomaly-card");
            List<String> shown = RingAppProcess.texts(card);
            assertEquals(List.of("Yes", "No"), shown.subList(shown.size() - 2, shown.size())); // accept, turn down
            card.getChildAt(card.getChildCount() - 2).performClick(); // its primary button, accept
            // Waits until the gateway has set a status on the rule, then checks that it is
            // ACCEPTED.
            RingAppProcess.waitUntil("the accept on the gateway", () -> rule.has("status"));
            assertEquals("ACCEPTED", rule.get("status").getAsString());
        } finally {
            ClientFlags.get().geofenceAnomaliesEnabled = false;
        }
    }

    /** The top screen's view once it shows the text. */
    private static View shown(Activity activity, String what, String text) throws InterruptedException {
        // Idles on every round, then checks that the top controller has a view containing the
        // text.
        RingAppProcess.waitUntil(what, () -> {
            shadowOf(Looper.getMainLooper()).idle();
            Controller top = RingAppProcess.top(activity);
            return top != null && top.getView() != null && RingAppProcess.texts(top.getView()).contains(text);
        });
        return RingAppProcess.top(activity).getView();
    }

    private static void click(View root, String text) {
        List<View> found = new ArrayList<>();
        root.findViewsWithText((ArrayList<View>) found, text, View.FIND_VIEWS_WITH_TEXT);
        // Clicks only the first match, then idles so the click's work runs.
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
