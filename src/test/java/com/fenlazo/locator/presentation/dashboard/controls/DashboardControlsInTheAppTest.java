package com.fenlazo.locator.presentation.dashboard.controls;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.Router;
import com.fenlazo.locator.R;
import com.fenlazo.locator.app.RingAppProcess;
import com.fenlazo.locator.app.VerizonParentRingApplication;
import com.fenlazo.locator.presentation.alertlanding.VerizonAlertLandingView;
import com.fenlazo.locator.presentation.splash.SplashLauncher;
import com.fenlazo.ring.common.locator.util.Environments;
import com.fenlazo.ring.commons.base.ConductorActivity;
import com.fenlazo.ring.gatewaystub.GatewayStandIn;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The dashboard's control cards in the started app: the signed-in parent picks Sam on the dashboard,
 * and each of Sam's control cards opens Sam's screen of it (location alerts: on a free plan the
 * premium offer, on a premium plan the alerts landing; for Sam with no paired phone, Sam's pairing status).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = VerizonParentRingApplication.class)
public class DashboardControlsInTheAppTest {
    private static GatewayStandIn gateway;
    @Rule public final RingAppProcess process = new RingAppProcess();

    @BeforeClass
    public static void start() throws Exception {
        RingAppProcess.newProcess();
        gateway = new GatewayStandIn().start().useForApp();
    }

    @AfterClass
    public static void end() {
        gateway.stop();
        System.clearProperty(Environments.PROPERTY_GATEWAY_URL);
    }

    /** From the launcher to the dashboard of the signed-in parent, who picks Sam; Sam's controls are shown. */
    public static Activity samsDashboard() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashLauncher.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        Intent[] next = new Intent[1];
        RingAppProcess.waitUntil("the splash opens the dashboard", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return next[0] != null || (next[0] = shadowOf(splash).getNextStartedActivity()) != null;
        });
        Activity dashboard = RingAppProcess.start(next[0]);
        RingAppProcess.waitUntil("the user picker shows Sam", () -> texts(dashboard).contains("Sam"));
        List<View> found = new ArrayList<>();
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
        RingAppProcess.waitUntil("a screen opens", () -> next[0] != null || (next[0] = shadowOf(from.getApplication()).getNextStartedActivity()) != null);
        Router router = ((ConductorActivity) RingAppProcess.start(next[0])).getRouter();
        return router.getBackstack().get(router.getBackstackSize() - 1).controller();
    }

    private static void click(Activity dashboard, int card) {
        dashboard.findViewById(card).findViewById(R.id.root).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void usageLimitsCardOpensSamsLimitsWithTheGatewaysDataLimit() throws Exception {
        gateway.state.limits.put("fam-1/kid-1", new ArrayList<>(List.of(JsonParser.parseString(
                "{\"type\":\"DATA\",\"enabled\":true,\"threshold\":2.0,\"currentUsage\":0.5}").getAsJsonObject())));
        RingAppProcess.signIn(gateway);
        Activity dashboard = samsDashboard();

        click(dashboard, R.id.usage_limits_control_container);
        Controller limits = opened(dashboard);
        RingAppProcess.waitUntil("Sam's data limit", () -> RingAppProcess.texts(limits.getView()).contains("0.5 of 2.0 GB used"));
    }

    @Test
    public void locationAlertsCardOfAFreePlanOffersPremium() throws Exception {
        RingAppProcess.signIn(gateway);
        Activity dashboard = samsDashboard();
        click(dashboard, R.id.location_alerts_control_container);
        Controller alerts = opened(dashboard);
        assertEquals(List.of("Upgrade to Premium to know when Sam arrives at or leaves a place.", "Upgrade"),
                RingAppProcess.texts(alerts.getView()));
    }

    @Test
    public void locationAlertsCardOfAPremiumPlanOpensTheLandingWithSamsScheduleChecks() throws Exception {
        RingAppProcess.signIn(gateway).pricingTier = "PREMIUM";
        Map<String, Object> check = new HashMap<>();
        check.put("daysOfWeek", List.of("MONDAY"));
        check.put("secondInDay", 54000);
        gateway.state.scheduleChecks.put("fam-1/kid-1", new ArrayList<>(List.of(check)));
        Activity dashboard = samsDashboard();
        click(dashboard, R.id.location_alerts_control_container);
        Router router = ((ConductorActivity) dashboard).getRouter();
        RingAppProcess.waitUntil("the alerts landing lists Sam's schedule check", () -> {
            shadowOf(Looper.getMainLooper()).idle();
            Controller top = router.getBackstack().get(router.getBackstackSize() - 1).controller();
            return top instanceof VerizonAlertLandingView && top.getView() != null
                    && RingAppProcess.texts(top.getView()).contains("1 alert added");
        });
    }

    @Test
    public void locationAlertsOfSamWithNoPairedPhoneOpenSamsPairingStatus() throws Exception {
        RingAppProcess.signIn(gateway).pricingTier = "PREMIUM";
        Activity dashboard = samsDashboard();
        click(dashboard, R.id.location_alerts_control_container);
        shown(dashboard, "the alerts landing", "Place alerts").findViewById(R.id.location_alert_item).performClick();
        Controller status = opened(dashboard);
        RingAppProcess.waitUntil("Sam's pairing status", () -> RingAppProcess.texts(status.getView()).contains(
                status.getResources().getString(R.string.adaptive_pair_finish_setup, "Sam")));
    }

    /** The top screen's view once it shows the text. */
    private static View shown(Activity activity, String what, String text) throws InterruptedException {
        RingAppProcess.waitUntil(what, () -> {
            shadowOf(Looper.getMainLooper()).idle();
            Controller top = RingAppProcess.top(activity);
            return top != null && top.getView() != null && RingAppProcess.texts(top.getView()).contains(text);
        });
        return RingAppProcess.top(activity).getView();
    }

    @Test
    public void contactsCardOpensSamsContacts() throws Exception {
        RingAppProcess.signIn(gateway);
        Activity dashboard = samsDashboard();
        click(dashboard, R.id.contacts_control_container);
        Controller contacts = opened(dashboard);
        RingAppProcess.waitUntil("Sam's contacts", () -> RingAppProcess.texts(contacts.getView()).contains("Sam's contacts"));
    }
}
